#!/bin/bash
# Installs MariaDB from Debian's packages where it is missing, starts it, and creates the database and user that
# 001_cn/src/main/resources/jdbc_mysql.properties names (database im, user im, password im, on 127.0.0.1:3306).
set -e
if ! command -v mysqld >/dev/null 2>&1 && ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
# the code names some tables in more than one letter case (WYT_UserRelations, WYT_USERRELATIONS)
if [ ! -f /etc/mysql/mariadb.conf.d/90-im.cnf ]; then
	printf '[mysqld]\nlower_case_table_names=1\n' > /etc/mysql/mariadb.conf.d/90-im.cnf
	mysqladmin shutdown >/dev/null 2>&1 || true
	sleep 2
fi
if ! mysqladmin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	[ -d /var/lib/mysql/mysql ] || mysql_install_db --user=mysql >/dev/null
	(mysqld_safe --bind-address=127.0.0.1 >/dev/null 2>&1 &)
	for i in $(seq 1 60); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS im DEFAULT CHARACTER SET utf8;
CREATE USER IF NOT EXISTS 'im'@'localhost' IDENTIFIED BY 'im';
CREATE USER IF NOT EXISTS 'im'@'127.0.0.1' IDENTIFIED BY 'im';
GRANT ALL PRIVILEGES ON im.* TO 'im'@'localhost';
GRANT ALL PRIVILEGES ON im.* TO 'im'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
echo "MariaDB up: database im"
