create table if not exists mp_mprice (
    mprice_id int auto_increment primary key,
    data_state int default 0 not null,
    mprice_code varchar(64),
    mprice_name varchar(255),
    mprice_type varchar(32),
    mprice_pro varchar(32),
    mprice_ver int,
    mprice_weight int,
    mprice_price decimal(18, 4),
    mprice_opcode varchar(255),
    mprice_sydate timestamp,
    mprice_eydate timestamp,
    channel_code varchar(64),
    channel_name varchar(255),
    channel_sort varchar(32),
    channel_type varchar(32),
    member_code varchar(64),
    member_name varchar(255),
    tenant_code varchar(64)
);

create table if not exists mp_mprice_conf (
    mprice_conf_id int auto_increment primary key,
    mprice_code varchar(64),
    mprice_conf_type varchar(32),
    mprice_conf_term varchar(32),
    mprice_conf_value varchar(255),
    mprice_conf_des varchar(255),
    tenant_code varchar(64)
);

create table if not exists mp_mprice_mem (
    mprice_mem_id int auto_increment primary key,
    mprice_code varchar(64),
    mprice_mem_type varchar(32),
    mprice_mem_term varchar(32),
    mprice_mem_value varchar(255),
    tenant_code varchar(64)
);
