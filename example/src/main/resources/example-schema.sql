create table customer (id bigint primary key, name varchar(50), city varchar(50));
