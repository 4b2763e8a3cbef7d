create table person (id bigint primary key, name varchar(50), age int);
insert into person values (1, 'a', 20), (2, 'b', 21), (3, 'c', 22), (4, 'd', 23), (5, 'e', 24);
