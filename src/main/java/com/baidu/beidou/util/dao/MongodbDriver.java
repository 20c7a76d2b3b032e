/*
 * Holds one Mongo client per comma-separated entry of mongoServer and runs each query against
 * every client, so a collection spread over several servers is read as a whole. connect must run
 * before any findByMongo call, because each one indexes the connections array; close shuts every
 * client. Each query authenticates the database with the stored username and password when it is
 * not already authenticated. Two variants return one cursor per server for the caller to read; the
 * mapper variant drains all cursors into one list.
 */
package com.baidu.beidou.util.dao;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.Mongo;
import com.mongodb.MongoException;
import com.mongodb.ServerAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mongodb查询，支持集群内的散表查询
 * 
 */
public class MongodbDriver {
	
	/**
	 * One client per comma-separated server entry, in the order the entries appear in mongoServer;
	 * null until connect succeeds.
	 */
	protected Mongo[] connections;
	
	protected String mongoServer;
	
	protected String username ;
	
	protected String password ;
	
	protected Log log = LogFactory.getLog(getClass());
	
	public void close() {
		if (connections != null) {
			for (Mongo mongo : connections) {
				mongo.close();
			}
		}
	}
	
	public void connect() throws IOException, MongoException {
		// Calling connect again is a no-op once a non-empty array is in place.
		if (connections == null || connections.length == 0) {
			String[] conn = mongoServer.split(",");
			if (conn != null) {
				Mongo[] built = new Mongo[conn.length];
				boolean done = false;
				try {
				for (int i=0; i < built.length ; i++) {
					// 地址格式: [host1A]:[port1A]|[host1B]:[port1B],[host2A]:[port2A]|[host2B]:[port2B]
					// 竖线左边是Primary，右边是Slave
					String[] hbServer = conn[i].split("\\|");
					// Two addresses separated by a bar become one client over both, for example
					// a:1|b:2; any text after a second bar is ignored.
					if(hbServer.length>1){ //副本集模式
						 String[] arr0= hbServer[0].split(":");
						 String host0 = arr0[0].trim();
						 // An address without a colon or with a non-numeric port throws here,
						 // which aborts the whole connect.
						 int port0 = Integer.parseInt(arr0[1].trim());
						
						 String[] arr1= hbServer[1].split(":");
						 String host1 = arr1[0].trim();
						 int port1 = Integer.parseInt(arr1[1].trim());
						
						 built[i] = new Mongo(Arrays.asList(new ServerAddress(host0, port0),
								 new ServerAddress(host1,port1)) );
					} else {
						String[] arr = hbServer[0].split(":");
						String host = arr[0].trim();
						int port = Integer.parseInt(arr[1].trim());
						built[i] = new Mongo(Arrays.asList(new ServerAddress(host, port)));
					}
				}
				// connections is assigned only after every entry has built, and done records that;
				// on any exception the finally block closes the clients already built and leaves
				// connections unchanged.
				connections = built;
				done = true;
				} finally {
					if (!done) {
						for (Mongo m : built) {
							if (m != null) {
								m.close();
							}
						}
					}
				}
			}
		}
	}

	public String getMongoServer() {
		return mongoServer;
	}

	public void setMongoServer(String mongoServer) {
		this.mongoServer = mongoServer;
	}
	
	protected DBCursor[] findByMongo(String MongoDb, String MongoDc, BasicDBObject index) {
		DBCursor[] curs = new DBCursor[connections.length];
		for (int i=0 ; i<curs.length ; i++) {
			DB Db = connections[i].getDB(MongoDb);
			boolean isAuth = Db.isAuthenticated();
			if(isAuth==false){ 
				Db.authenticate(this.username, this.password.toCharArray());
			}
			DBCollection Dc = Db.getCollection(MongoDc);
			DBCursor cur = Dc.find(index);
			curs[i] = cur;
		}
		return curs;
	}
	
	/**
	 * 对散表读取
	 * @param MongoDb
	 * @param MongoDc collection名
	 * @param index [index]
	 * @return [cursor]
	 */
	protected DBCursor[] findByMongo(
					String MongoDb, 
					String MongoDc, 
					BasicDBObject index, 
					DBObject sort,
					int limit) {
		DBCursor[] curs = new DBCursor[connections.length];
		for (int i=0 ; i<curs.length ; i++) {
			DB Db = connections[i].getDB(MongoDb);
			boolean isAuth = Db.isAuthenticated();
			if(isAuth==false){ 
				Db.authenticate(this.username, this.password.toCharArray());
			}
			DBCollection Dc = Db.getCollection(MongoDc);
			DBCursor cur = null;
			// sort and limit are applied only when given; a limit of zero or less means no limit.
			if(sort!=null && limit>0){
				cur = Dc.find(index).sort(sort).limit(limit);
			}else if(sort!=null){
				cur = Dc.find(index).sort(sort);
			}else if(limit>0){
				cur = Dc.find(index).limit(limit);
			}else{
				cur = Dc.find(index);
			}
			curs[i] = cur;
		}
		return curs;
	}
	
	/**
	 * 对散表读取，返回实体
	 * @param <T> 对象类型 
	 * @param MongoDb
	 * @param MongoDc collection名
	 * @param index [index]
	 * @return
	 */
	protected <T> List<T> findByMongo(String MongoDb,
									String MongoDc,
									DBObject index,
									GenericMongoMapping<T> mapper) {
		List<T> result = new ArrayList<T>();
		DBCursor cur;
		DBObject Dob;
		for (int i=0 ; i<connections.length ; i++) {
			DB Db = connections[i].getDB(MongoDb);
			boolean isAuth = Db.isAuthenticated();
			if(isAuth==false){ 
				Db.authenticate(this.username, this.password.toCharArray());
			}
			DBCollection Dc = Db.getCollection(MongoDc);
			cur = Dc.find(index);
			// A server whose cursor counts no matching documents is skipped; results are appended
			// in server order.
			if (cur == null || cur.size() == 0) {
				continue;
			}
			
			while (cur.hasNext()) {
				Dob = cur.next();
				result.add(mapper.mapRow(Dob));
			}
		}
		return result;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
}
