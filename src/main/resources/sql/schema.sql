-- MariaDB schema for the databases and tables the DAOs name.
-- Load with: mariadb -uroot < src/main/resources/sql/schema.sql   (re-runnable: each database is dropped first)
-- Shards: the code names no shard databases. A shard is a data source (MultiDataSourceSupport: db = (userid >> 6) & 7)
-- and its SQL still says beidou.xxx with a userid routing clause, so all shard data sources can point at this one
-- server and every sharded table family lives in the database its SQL names:
--   beidou.cprokeyword0..63, beidou.cprounitstate0..7 / cprounitmater0..7 / cprounitpremater0..7 / unitauditing0..7,
--   history.operationhistory0..7 / operationtext0..7, beidouurl.siteurlstat0..99 / siteurl0..99 / click0..99,
--   SF_Click.clk<yyMMdd> and beidoufinan.cost_<yyyyMMdd> (one per day: CALL SF_Click.make_day(d), CALL beidoufinan.make_day(d)).
-- Unqualified SQL (group_pack, cproplan) needs beidou as the connection's default database.
-- Columns are nullable so partial inserts work under STRICT_TRANS_TABLES.

DROP DATABASE IF EXISTS beidou;
DROP DATABASE IF EXISTS beidouext;
DROP DATABASE IF EXISTS beidoucode;
DROP DATABASE IF EXISTS beidoureport;
DROP DATABASE IF EXISTS beidouurl;
DROP DATABASE IF EXISTS beidoucap;
DROP DATABASE IF EXISTS beidoufinan;
DROP DATABASE IF EXISTS history;
DROP DATABASE IF EXISTS SF_User;
DROP DATABASE IF EXISTS SF_Click;

CREATE DATABASE beidou DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE beidouext DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE beidoucode DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE beidoureport DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE beidouurl DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE beidoucap DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE beidoufinan DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE history DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE SF_User DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE SF_Click DEFAULT CHARACTER SET utf8mb4;

-- ---------------------------------------------------------------- sequences
-- One row per sequence name; a missing name starts at 0. get_next_value takes one id.
-- get_next_values(name, n) returns the first id of a block of n*8, because the callers
-- (util/dao/SequenceIdDaoImpl) hand out start + i*8 for i < n.

CREATE TABLE beidou.seq (name VARCHAR(64) PRIMARY KEY, val BIGINT NOT NULL DEFAULT 0);
CREATE TABLE beidoucap.seq (name VARCHAR(64) PRIMARY KEY, val BIGINT NOT NULL DEFAULT 0);
-- custom interest ids (userpack) must be above 100000
INSERT INTO beidou.seq (name, val) VALUES ('userpack', 100000);

DELIMITER //
CREATE FUNCTION beidou.get_next_values(seq_name VARCHAR(64), n INT) RETURNS BIGINT
    NOT DETERMINISTIC MODIFIES SQL DATA
BEGIN
    INSERT INTO beidou.seq (name, val) VALUES (seq_name, LAST_INSERT_ID(n * 8))
        ON DUPLICATE KEY UPDATE val = LAST_INSERT_ID(val + n * 8);
    RETURN LAST_INSERT_ID() - n * 8 + 1;
END//
CREATE FUNCTION beidou.get_next_value(seq_name VARCHAR(64)) RETURNS BIGINT
    NOT DETERMINISTIC MODIFIES SQL DATA
BEGIN
    INSERT INTO beidou.seq (name, val) VALUES (seq_name, LAST_INSERT_ID(1))
        ON DUPLICATE KEY UPDATE val = LAST_INSERT_ID(val + 1);
    RETURN LAST_INSERT_ID();
END//
-- HQL of the group DAO calls bitwise_and(a, b), which the dialect passes on as it is
CREATE FUNCTION beidou.bitwise_and(a BIGINT, b BIGINT) RETURNS BIGINT DETERMINISTIC
    RETURN a & b//
CREATE FUNCTION beidoucap.get_next_value(seq_name VARCHAR(64)) RETURNS BIGINT
    NOT DETERMINISTIC MODIFIES SQL DATA
BEGIN
    INSERT INTO beidoucap.seq (name, val) VALUES (seq_name, LAST_INSERT_ID(1))
        ON DUPLICATE KEY UPDATE val = LAST_INSERT_ID(val + 1);
    RETURN LAST_INSERT_ID();
END//

-- Copies <db>.<base>0 to <db>.<base>1 .. <db>.<base>(n-1).
CREATE PROCEDURE beidou.make_shards(db VARCHAR(64), base VARCHAR(64), n INT)
BEGIN
    DECLARE i INT DEFAULT 1;
    WHILE i < n DO
        SET @ddl = CONCAT('CREATE TABLE IF NOT EXISTS `', db, '`.`', base, i, '` LIKE `', db, '`.`', base, '0`');
        PREPARE stmt FROM @ddl;
        EXECUTE stmt;
        DEALLOCATE PREPARE stmt;
        SET i = i + 1;
    END WHILE;
END//
DELIMITER ;

-- ---------------------------------------------------------------- beidou: plans and groups
USE beidou;

CREATE TABLE cproplan (
    planid INT AUTO_INCREMENT PRIMARY KEY, userid INT, planname VARCHAR(255), consumetype INT, planstate INT,
    budget INT, budgetover INT, startdate CHAR(8), hasenddate INT, enddate CHAR(8),
    mondayscheme INT, tuesdayscheme INT, wednesdayscheme INT, thursdayscheme INT, fridayscheme INT,
    saturdayscheme INT, sundayscheme INT, addtime DATETIME, modtime DATETIME, adduserid INT, moduserid INT,
    plan_type INT, promotion_type INT, wirelessbidratio INT, deviceoperasystem BIGINT NOT NULL DEFAULT 0
);
CREATE TABLE tmpcproplan LIKE cproplan;
ALTER TABLE tmpcproplan MODIFY planid BIGINT AUTO_INCREMENT;
CREATE TABLE plandelinfo (planid INT PRIMARY KEY, deltime DATETIME);

CREATE TABLE cprogroup (
    groupid INT AUTO_INCREMENT PRIMARY KEY, planid INT, userid INT, groupname VARCHAR(255), groupstate INT,
    grouptype INT, targettype INT, qtalivedays INT, addtime DATETIME, modtime DATETIME, adduserid INT,
    moduserid INT, is_smart INT, similar_flag INT, kta_flag INT, kta_bid_ratio INT
);
CREATE TABLE cprogroupinfo (
    groupid INT PRIMARY KEY, userid INT, price INT, isallregion INT, regsum INT, reglist TEXT, sys_reglist TEXT,
    isallsite INT, sitetradelist TEXT, sitelist TEXT, sitesum INT, cmplevel INT, genderinfo INT, medialevel INT,
    attach_mask INT, attach_ubmc_id BIGINT, attach_ubmc_version_id INT
);
CREATE TABLE groupdelinfo (groupid INT PRIMARY KEY, deltime DATETIME);
CREATE TABLE tmpcprogroup (
    groupid BIGINT AUTO_INCREMENT PRIMARY KEY, planid BIGINT, plantype INT, userid INT, groupname VARCHAR(255),
    groupstate INT, grouptype INT, targettype INT, qtalivedays INT, tmptmpstatus INT, price INT,
    isallregion INT, regsum INT, reglist TEXT, sys_reglist TEXT, isallsite INT, sitetradelist TEXT, sitelist TEXT,
    sitesum INT, cmplevel INT, genderinfo INT, medialevel INT, is_smart INT, similar_flag INT, kta_flag INT,
    kta_bid_ratio INT, addtime DATETIME, modtime DATETIME, adduserid INT, moduserid INT
);
CREATE TABLE tmpgroupsite (tmpgroupid BIGINT, siteid INT, grouptype INT, userid INT);
CREATE TABLE tmpcprogrouprt (id BIGINT AUTO_INCREMENT PRIMARY KEY, groupid BIGINT, relationtype INT);
CREATE TABLE tmpcprogrouprtday (id BIGINT AUTO_INCREMENT PRIMARY KEY);

-- keywords: 64 shards, shard = userid % 64
CREATE TABLE cprokeyword0 (
    keywordid BIGINT AUTO_INCREMENT PRIMARY KEY, keyword VARCHAR(255), wordid BIGINT, planid INT, groupid INT,
    userid INT, matchtype INT, state INT, refusereason VARCHAR(255), audittime DATETIME, adduser INT,
    addtime DATETIME, moduserid INT, modtime DATETIME
);
CALL make_shards('beidou', 'cprokeyword', 64);
CREATE TABLE tmpcprokeyword (
    keywordid BIGINT AUTO_INCREMENT PRIMARY KEY, keyword VARCHAR(255), wordid BIGINT, planid INT, groupid BIGINT,
    userid INT, matchtype INT, state INT, adduser INT, addtime DATETIME
);
CREATE TABLE smartidea_keyword (
    keywordid BIGINT AUTO_INCREMENT PRIMARY KEY, keyword VARCHAR(255), wordid BIGINT, planid INT, groupid INT,
    userid INT, word_type INT, adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);
CREATE TABLE word_exclude (
    keywordid BIGINT AUTO_INCREMENT PRIMARY KEY, keyword VARCHAR(255), wordid BIGINT, patterntype INT,
    groupid INT, planid INT, userid INT, adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);
CREATE TABLE word_pack_exclude (
    wpe_id BIGINT AUTO_INCREMENT PRIMARY KEY, groupid INT, planid INT, userid INT, pack_id INT,
    adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);
CREATE TABLE tmp_word_pack_exclude LIKE word_pack_exclude;
ALTER TABLE tmp_word_pack_exclude MODIFY groupid BIGINT;
CREATE TABLE kt_blacklist (wordid BIGINT PRIMARY KEY, type INT);
CREATE TABLE kt_user_blacklist (userid INT, wordid BIGINT, PRIMARY KEY (userid, wordid));
CREATE TABLE commit_keyword_blacklist (userid INT PRIMARY KEY);

-- packs
CREATE TABLE word_pack (
    pack_id INT AUTO_INCREMENT PRIMARY KEY, ref_pack_id INT, name VARCHAR(255), userid INT, targettype INT,
    alivedays INT, adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);
CREATE TABLE word_pack_keyword (
    wpk_id BIGINT AUTO_INCREMENT PRIMARY KEY, pack_id INT, keywordid BIGINT, keyword VARCHAR(255), wordid BIGINT,
    patterntype INT, userid INT, dasstatus INT, adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);
CREATE TABLE advanced_pack_relation (
    apr_id BIGINT AUTO_INCREMENT PRIMARY KEY, pack_id INT, sub_pack_id INT, sub_pack_type INT
);
CREATE TABLE group_pack (
    gpid BIGINT AUTO_INCREMENT PRIMARY KEY, groupid INT, planid INT, userid INT, pack_id INT, pack_type INT,
    price INT, adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);
CREATE TABLE tmp_group_pack LIKE group_pack;
ALTER TABLE tmp_group_pack MODIFY groupid BIGINT;

-- interests
CREATE TABLE interest (interestid INT PRIMARY KEY, parentid INT, name VARCHAR(255), type INT, orderid INT);
CREATE TABLE custominterest (
    cid INT PRIMARY KEY, userid INT, name VARCHAR(255), expression VARCHAR(1024),
    addtime DATETIME, modtime DATETIME, adduser INT, moduser INT
);
CREATE TABLE cprogroupit (
    itid BIGINT AUTO_INCREMENT PRIMARY KEY, groupid BIGINT, planid INT, userid INT, iid INT, type INT,
    addtime DATETIME, adduser INT
);
CREATE TABLE cprogroupit_exclude LIKE cprogroupit;
CREATE TABLE tmpcprogroupit LIKE cprogroupit;
CREATE TABLE tmpcprogroupit_exclude LIKE cprogroupit;
CREATE TABLE group_interest_price (
    gip_id BIGINT AUTO_INCREMENT PRIMARY KEY, groupid INT, planid INT, userid INT, iid INT, type INT, price INT,
    adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);

-- audiences (VT)
CREATE TABLE cprogroupvt (
    vtid BIGINT AUTO_INCREMENT PRIMARY KEY, groupid BIGINT, planid INT, userid INT, targettype INT, pid BIGINT,
    relatetype INT, addtime DATETIME, modtime DATETIME, adduser INT, moduser INT
);
CREATE TABLE tmpcprogroupvt LIKE cprogroupvt;
CREATE TABLE vtpeople (
    pid BIGINT PRIMARY KEY, id BIGINT, userid INT, name VARCHAR(255), type INT, cookienum BIGINT, hpid BIGINT,
    hsiteid BIGINT, jsid BIGINT, sign VARCHAR(255), alivedays INT, stat INT, activetime DATETIME,
    addtime DATETIME, modtime DATETIME, adduser INT, moduser INT
);
CREATE TABLE vtcode (
    jsid BIGINT PRIMARY KEY, name VARCHAR(255), sign VARCHAR(255), userid INT, is_all_site INT,
    addtime DATETIME, modtime DATETIME, adduser INT, moduser INT
);
CREATE TABLE vturl (id BIGINT AUTO_INCREMENT PRIMARY KEY, pid BIGINT, userid INT, url VARCHAR(1024));
CREATE TABLE similarpeople (
    groupid INT PRIMARY KEY, pid BIGINT, hpid BIGINT, name VARCHAR(255), stat INT, alivedays INT, cookienum BIGINT,
    userid INT, activetime DATETIME, addtime DATETIME, modtime DATETIME, adduser INT, moduser INT
);

-- site / ip / trade settings and filters
CREATE TABLE groupsitefilter (id BIGINT AUTO_INCREMENT PRIMARY KEY, userid INT, planid INT, groupid INT, site VARCHAR(255));
CREATE TABLE groupipfilter (id INT AUTO_INCREMENT PRIMARY KEY, groupid INT, userid INT, ip VARCHAR(64));
CREATE TABLE groupsiteprice (
    id INT AUTO_INCREMENT PRIMARY KEY, groupid INT, planid INT, userid INT, siteid INT, siteurl VARCHAR(255),
    price INT, targeturl VARCHAR(1024)
);
CREATE TABLE grouptradeprice (id INT AUTO_INCREMENT PRIMARY KEY, groupid INT, planid INT, userid INT, tradeid INT, price INT);
CREATE TABLE groupmultichainfilter (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, groupid INT, planid INT, userid INT, filter_type INT, content VARCHAR(1024),
    adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);
CREATE TABLE whitelist (id INT, type INT, PRIMARY KEY (id, type));
CREATE TABLE attach_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, userid INT, planid INT, groupid INT, attach_id BIGINT, attach_type INT,
    attach_content VARCHAR(1024), state INT, adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);
CREATE TABLE app_exclude (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, userid INT, planid INT, groupid INT, appsid BIGINT,
    adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);
CREATE TABLE trash_object (
    id INT AUTO_INCREMENT PRIMARY KEY, userid INT, obj_id BIGINT, obj_type INT, obj_name VARCHAR(255),
    info TEXT, addtime DATETIME, adduser INT
);
CREATE TABLE smartidea_product_filter (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, groupid INT, planid INT, userid INT, is_empty INT,
    filter_condition TEXT, adduser INT, addtime DATETIME, moduser INT, modtime DATETIME
);

-- at-left / at-right
CREATE TABLE cprogroupatleft (
    atleftid BIGINT AUTO_INCREMENT PRIMARY KEY, userid INT, planid INT, groupid INT, atwordid INT,
    atword VARCHAR(255), category INT, atwordtype INT, adduserid INT, addtime DATETIME, moduserid INT, modtime DATETIME
);
CREATE TABLE cprogroup_atright (atid INT AUTO_INCREMENT PRIMARY KEY, userid INT, groupid INT, planid INT, cluster_ids VARCHAR(1024));
CREATE TABLE group_atright_info (
    groupid INT PRIMARY KEY, userid INT, planid INT, business_keywords VARCHAR(1024), refer_url VARCHAR(1024)
);

-- users
-- example DAO (common/dao/example)
CREATE TABLE apple (id INT AUTO_INCREMENT PRIMARY KEY, price DOUBLE, weight DOUBLE, color VARCHAR(64));

CREATE TABLE usertrade (
    userid INT PRIMARY KEY, tradeid INT, tradename1 VARCHAR(255), tradename2 VARCHAR(255), ka_trade1 VARCHAR(255),
    ka_trade2 VARCHAR(255), first_tradeid INT
);
-- identification: UserTag's Identifiable id (= userid), written by BeidouGenericDao with the other properties
CREATE TABLE user_tag (userid INT PRIMARY KEY, user_tag_1 BIGINT, user_tag_2 BIGINT, user_tag_3 BIGINT, modify_time DATETIME);

-- ---------------------------------------------------------------- beidou: units (8 partitions, part = userid % 8)
CREATE TABLE cprounitstate0 (
    id BIGINT PRIMARY KEY, uid INT, pid INT, gid INT, state INT, helpstatus INT, chatime DATETIME,
    subtime DATETIME, submittype INT, submiter INT, changer INT
);
CREATE TABLE cprounitmater0 (
    id BIGINT PRIMARY KEY, userid INT, wid BIGINT, wuliaotype INT, title VARCHAR(255), description1 VARCHAR(255),
    description2 VARCHAR(255), showurl VARCHAR(1024), targeturl VARCHAR(1024), wireless_show_url VARCHAR(1024),
    wireless_target_url VARCHAR(1024), player VARCHAR(255), height INT, width INT, filesrc VARCHAR(1024),
    file_src_md5 VARCHAR(64), is_smart INT, template_id BIGINT, tpl_conf_id BIGINT, am_template_id BIGINT,
    mcid BIGINT, mcversionid INT, shadowmcversionid INT, syncflag INT, ubmcsyncflag INT, drmcsyncflag INT,
    adtradeid INT, new_adtradeid INT, confidence_level INT, beauty_level INT, cheat_level INT, vulgar_level INT,
    tag_mask BIGINT, unit_source INT, iftitle INT, interactive INT, keyword VARCHAR(255)
);
CREATE TABLE cprounitpremater0 LIKE cprounitmater0;
CREATE TABLE unitauditing0 (unitid BIGINT PRIMARY KEY, userid INT, refusereason VARCHAR(1024));
CREATE TABLE refusereason (id INT PRIMARY KEY, type INT, client VARCHAR(1024), manager VARCHAR(1024), valid INT);
CALL make_shards('beidou', 'cprounitstate', 8);
CALL make_shards('beidou', 'cprounitmater', 8);
CALL make_shards('beidou', 'cprounitpremater', 8);
CALL make_shards('beidou', 'unitauditing', 8);

CREATE TABLE tmpcprounitstate (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, uid INT, pid BIGINT, gid BIGINT, state INT, helpstatus INT,
    chatime DATETIME, subtime DATETIME, submittype INT, submiter INT, changer INT
);
CREATE TABLE tmpcprounitmater LIKE cprounitmater0;
ALTER TABLE tmpcprounitmater ADD blockid BIGINT;
CREATE TABLE uniticon (id BIGINT AUTO_INCREMENT PRIMARY KEY, userid INT, unitid BIGINT, iconid BIGINT);
CREATE TABLE tmpuniticon LIKE uniticon;
CREATE TABLE delmater (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, unitid BIGINT, wid BIGINT, deltime DATETIME, mctype INT, userid INT,
    mcid BIGINT, mcversionid INT,
    UNIQUE KEY (unitid, wid, mctype)  -- REPLACE INTO delmater overwrites the same material
);
CREATE TABLE cpro_unit_online (
    id BIGINT PRIMARY KEY, groupid INT, planid INT, userid INT, modtime DATETIME, wuliao_type INT,
    title VARCHAR(255), description1 VARCHAR(255), description2 VARCHAR(255), show_url VARCHAR(1024),
    target_url VARCHAR(1024), wireless_show_url VARCHAR(1024), wireless_target_url VARCHAR(1024),
    player VARCHAR(255), height INT, width INT, adtradeid INT, new_adtradeid INT, interactive INT,
    mc_id BIGINT, mc_version_id INT, file_src_md5 VARCHAR(64), confidence_level INT, beauty_level INT,
    cheat_level INT, vulgar_level INT, am_template_id BIGINT, is_smart INT, template_id BIGINT, tag_mask BIGINT,
    tpl_conf_id BIGINT
);
CREATE TABLE unit_tag (
    id BIGINT PRIMARY KEY, userid INT, groupid INT, mc_id BIGINT, mc_version_id INT,
    unit_tag_1 BIGINT, unit_tag_2 BIGINT, unit_tag_3 BIGINT
);
CREATE TABLE unit_naire (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, unit_id BIGINT, userid INT, mc_id BIGINT, mc_version_id INT,
    user_result TEXT, is_white INT, audit_result VARCHAR(1024), state INT, correct_num INT, wrong_num INT,
    modify_time DATETIME, audit_time DATETIME,
    UNIQUE KEY (unit_id)  -- one questionnaire per unit; createOrUpdate writes over it
);
CREATE TABLE smartidea_template_element_conf (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, userid INT, planid INT, groupid INT, template_id BIGINT,
    property_mapping TEXT, adduser INT, moduser INT, addtime DATETIME, modtime DATETIME
);
CREATE TABLE smartidea_template_element_url (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, userid INT, planid INT, groupid INT, template_id BIGINT,
    template_element_id BIGINT, target_url VARCHAR(1024), wireless_target_url VARCHAR(1024),
    adduser INT, moduser INT, addtime DATETIME, modtime DATETIME
);
CREATE TABLE useruploadicon (
    id INT AUTO_INCREMENT PRIMARY KEY, userid INT, wid BIGINT, mcid BIGINT, filesrc VARCHAR(1024), hight INT,
    width INT, addtime DATETIME, modifytime DATETIME
);
CREATE TABLE userlasticon LIKE useruploadicon;

-- ---------------------------------------------------------------- beidouext
USE beidouext;
CREATE TABLE kr_recycle (
    krid INT AUTO_INCREMENT PRIMARY KEY, userid INT, wordid BIGINT, word VARCHAR(255), seedword VARCHAR(255), tag VARCHAR(255)
);
CREATE TABLE interest_stat (id INT AUTO_INCREMENT PRIMARY KEY, iid INT, regid INT, pv BIGINT, uv BIGINT);
CREATE TABLE interest_recommend (
    id INT AUTO_INCREMENT PRIMARY KEY, tradeid INT, tradename VARCHAR(255), iid INT, itname VARCHAR(255), level INT
);
CREATE TABLE tc_site_trade (siteid INT PRIMARY KEY, userid INT, siteurl VARCHAR(255), firsttradeid INT, secondtradeid INT, valid INT);
CREATE TABLE unionsite (
    siteid INT PRIMARY KEY, siteurl VARCHAR(255), firsttradeid INT, secondtradeid INT, parentid INT, valid INT,
    jointime DATETIME
);
CREATE TABLE unionsiteinfos (
    siteid INT PRIMARY KEY, sitename VARCHAR(255), sitedesc VARCHAR(1024), sitelink VARCHAR(1024), filter VARCHAR(255),
    certification INT, site_source INT
);
CREATE TABLE unionsitestat (
    siteid INT PRIMARY KEY, suporttype INT, size VARCHAR(1024), clks BIGINT, cost BIGINT, srchs BIGINT,
    flow_clks BIGINT, flow_cost BIGINT, flow_srchs BIGINT, fixed_clks BIGINT, fixed_cost BIGINT, fixed_srchs BIGINT,
    film_clks BIGINT, film_cost BIGINT, film_srchs BIGINT, displaytype INT, adblockthruput VARCHAR(1024), ips BIGINT
);
CREATE TABLE unionsitebdstat (
    siteid INT PRIMARY KEY, scale INT, thruputtype INT, q1 DOUBLE, q2 DOUBLE, cmplevel INT, ratecmp DOUBLE,
    scorecmp DOUBLE, sizethruput VARCHAR(1024), score INT
);
CREATE TABLE systemicons (
    id INT AUTO_INCREMENT PRIMARY KEY, mcid BIGINT, firsttradeid INT, secondtradeid INT, purposeid INT,
    tags VARCHAR(1024), usedsum INT
);
CREATE TABLE iconpurpose (purposeid INT PRIMARY KEY, purposename VARCHAR(255));
CREATE TABLE purpose (purposeid INT, firsttradeid INT, purposename VARCHAR(255), PRIMARY KEY (purposeid, firsttradeid));
CREATE TABLE day_final_budget (userid INT PRIMARY KEY, cost DOUBLE, finalbudget INT);
CREATE TABLE week_avg_cost (userid INT PRIMARY KEY, avgcost DOUBLE);
CREATE TABLE atright_user (userid INT PRIMARY KEY, addtime VARCHAR(32));
CREATE TABLE sop_record (
    id INT AUTO_INCREMENT PRIMARY KEY, userid INT, planid INT, groupid INT, addtime DATETIME, adduserid INT
);
CREATE TABLE sop_user_list (id INT AUTO_INCREMENT PRIMARY KEY, userid INT);
CREATE TABLE sitetrade_adopt_ratio (id INT AUTO_INCREMENT PRIMARY KEY, user_tradeid INT, site_tradeid INT, ratio INT);
CREATE TABLE it_adopt_ratio (id INT AUTO_INCREMENT PRIMARY KEY, user_tradeid INT, interestid INT, ratio INT);

-- ---------------------------------------------------------------- beidoucode
USE beidoucode;
CREATE TABLE app (
    id BIGINT PRIMARY KEY, userid INT, description VARCHAR(1024), first_trade INT, name VARCHAR(255),
    second_trade INT, sid BIGINT, status INT, type INT
);
CREATE TABLE newadtrade (tradeid INT PRIMARY KEY, tradename VARCHAR(255), type INT);
CREATE TABLE sitetrade (tradeid INT PRIMARY KEY, tradename VARCHAR(255), parentid INT, viewstate INT);
CREATE TABLE adtrade (tradeid INT PRIMARY KEY, tradename VARCHAR(255), parentid INT);
CREATE TABLE adsize (id INT PRIMARY KEY, width INT, height INT, sizetype INT);

-- ---------------------------------------------------------------- beidoucap
USE beidoucap;
CREATE TABLE useraccount (
    userid INT PRIMARY KEY, username VARCHAR(255), ustate INT, ushifenstatid INT, sfstattransfer INT,
    balancestat INT, helpstatus INT, is_bd_classify INT
);
CREATE TABLE cproplan_offline (planid INT, userid INT, offtime DATETIME);
CREATE TABLE live_promotion_cookie (id BIGINT AUTO_INCREMENT PRIMARY KEY, userid INT, cookieid VARCHAR(255), modtime DATETIME);
CREATE TABLE reginfo (firstregid INT, secondregid INT, regname VARCHAR(255), regtype INT, PRIMARY KEY (firstregid, secondregid));
CREATE TABLE sysreginfo LIKE reginfo;

-- ---------------------------------------------------------------- beidoureport
USE beidoureport;
CREATE TABLE stat_all_uv (type INT, id INT, uv BIGINT, PRIMARY KEY (type, id));
CREATE TABLE sysnvtab (name VARCHAR(255) PRIMARY KEY, value VARCHAR(1024));
CREATE TABLE user_keyword_limit (
    userid INT PRIMARY KEY, keyword_num INT, num_limit INT, user_state INT, modtime DATETIME
);
CREATE TABLE user_report (
    id INT AUTO_INCREMENT PRIMARY KEY, userid INT, status INT, state INT, reporttype INT, isrecurrent INT,
    outputtype INT, reportname VARCHAR(255), email VARCHAR(1024), timeunit INT, relativetime INT,
    starttime DATETIME, endtime DATETIME, frequency INT, lastruntime DATETIME, filterlevel INT, planids TEXT,
    groupids TEXT, unitids TEXT, isbysite INT, sortlist VARCHAR(1024), createtime DATETIME
);
CREATE TABLE user_report_template LIKE user_report;
ALTER TABLE user_report_template DROP lastruntime;
CREATE TABLE user_report_file (
    id INT AUTO_INCREMENT PRIMARY KEY, userid INT, userreportid INT, reporttype INT, reportname VARCHAR(255),
    status INT, ext VARCHAR(32), size BIGINT, datastarttime DATETIME, dataendtime DATETIME, createtime DATETIME,
    isemailed INT, lastemailedtime DATETIME, token VARCHAR(255), tokencreatetime DATETIME, alloweddownload INT,
    lasttokenusedtime DATETIME, lastdownloadtime DATETIME, deletetime DATETIME
);
-- OLAP daily tables (@OlapTable of olap/vo/StatItem and TaxItem), one row per user and day; the OLAP service names
-- them without a database, so they live in the connection's default database (beidou)
CREATE TABLE beidou.DailyUserStats (UserId INT, date DATE, Search BIGINT, Click BIGINT, Cost DOUBLE, PRIMARY KEY (UserId, date));
CREATE TABLE beidou.DailyTaxStats (UserId INT, date DATE, Cost DOUBLE, Tax DOUBLE, PRIMARY KEY (UserId, date));

-- ---------------------------------------------------------------- beidouurl (100 tables each, table = siteid % 100, click: userid % 100)
USE beidouurl;
CREATE TABLE mainsitesize (siteid INT, displaytype INT, supporttype INT, size VARCHAR(1024));
CREATE TABLE sitekv (sign BIGINT UNSIGNED PRIMARY KEY, literal VARCHAR(1024));
CREATE TABLE unionsiteadditionalstat (siteid INT PRIMARY KEY, ip BIGINT, uv BIGINT);
CREATE TABLE unionsiteindexstat (siteid INT PRIMARY KEY, gender VARCHAR(1024), age VARCHAR(1024), provincestat VARCHAR(4096));
CREATE TABLE siteurlstat0 (
    siteid INT, urlsign1 BIGINT UNSIGNED, urlsign2 BIGINT UNSIGNED, supporttype INT, displaytype INT,
    size VARCHAR(1024), srchs BIGINT
);
CREATE TABLE siteurl0 (urlsign1 BIGINT UNSIGNED, urlsign2 BIGINT UNSIGNED, url VARCHAR(2048), PRIMARY KEY (urlsign1, urlsign2));
CREATE TABLE click0 (aid INT, site VARCHAR(255), url VARCHAR(2048), clks BIGINT, cost BIGINT, clickdate DATE);
CALL beidou.make_shards('beidouurl', 'siteurlstat', 100);
CALL beidou.make_shards('beidouurl', 'siteurl', 100);
CALL beidou.make_shards('beidouurl', 'click', 100);

-- ---------------------------------------------------------------- history (8 partitions, part = userid % 8)
USE history;
CREATE TABLE operationhistory0 (
    id BIGINT PRIMARY KEY, opid BIGINT, opuser INT, opip VARCHAR(64), opclient INT, optime DATETIME, userid INT,
    optype INT, oplevel INT, groupid INT, opobjid BIGINT, beforeid BIGINT, afterid BIGINT
);
CREATE TABLE operationtext0 (id BIGINT PRIMARY KEY, text TEXT);
CALL beidou.make_shards('history', 'operationhistory', 8);
CALL beidou.make_shards('history', 'operationtext', 8);

-- ---------------------------------------------------------------- SF_User, SF_Click, beidoufinan
CREATE TABLE SF_User.userdomain (userid INT, domain VARCHAR(255), flag INT);
CREATE TABLE SF_User.userinfo (userid INT PRIMARY KEY, email VARCHAR(255), website VARCHAR(1024), ulevelid INT, is_sem INT);
CREATE TABLE SF_User.userright (userid INT, type INT, name VARCHAR(255));
CREATE TABLE SF_User.usermanage (userid INT, managerid INT, PRIMARY KEY (userid, managerid));

DELIMITER //
-- click table of one day: SF_Click.clk<yyMMdd>
CREATE PROCEDURE SF_Click.make_day(d DATE)
BEGIN
    SET @ddl = CONCAT('CREATE TABLE IF NOT EXISTS SF_Click.clk', DATE_FORMAT(d, '%y%m%d'),
        ' (userid INT, wgrpid INT, bid DECIMAL(16,2))');
    PREPARE stmt FROM @ddl;
    EXECUTE stmt;
    DEALLOCATE PREPARE stmt;
END//
-- cost table of one day: beidoufinan.cost_<yyyyMMdd>
CREATE PROCEDURE beidoufinan.make_day(d DATE)
BEGIN
    SET @ddl = CONCAT('CREATE TABLE IF NOT EXISTS beidoufinan.cost_', DATE_FORMAT(d, '%Y%m%d'),
        ' (userid INT, price DOUBLE)');
    PREPARE stmt FROM @ddl;
    EXECUTE stmt;
    DEALLOCATE PREPARE stmt;
END//
DELIMITER ;
CALL SF_Click.make_day(CURDATE());
CALL beidoufinan.make_day(CURDATE());

DROP PROCEDURE beidou.make_shards;
