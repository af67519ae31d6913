/*
 * Lazily created singleton around LitePal's DataSupport for stored IMMessage rows. Its constructor
 * opens the database once; its methods then delete, save, query and count messages by otherUid,
 * sendTime and the isreaded flag. Read state is stored as 0 or 1, and the unread queries filter on
 * isreaded = 0, so updateReadStatus moves rows in and out of their results.
 */
package com.eltalin.xys.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.entry.IMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class IMMessageDao {
	private static IMMessageDao in;
	private IMMessageDao() {
		Connector.getDatabase();
	}
	public static IMMessageDao getInstance() {
		if(in == null) {
			in = new IMMessageDao();
		}
		return in;
	}
	public void deleteAll() {
		DataSupport.deleteAll(IMMessage.class);
	}
	public void deleteOlderThanHours(int hours) {
		// The cutoff is server time minus hours in milliseconds, and 60L makes the product a long.
		// For example, 2 hours gives 7,200,000 ms, and rows sent before that point are deleted.
		DataSupport.deleteAll(IMMessage.class, "sendTime < ?", String.valueOf(SystemConfig.getInstance().getServerTime()
				- hours * 60L * 60 * 1000));
	}
	public void deleteByMsgId(String msgId) {
		DataSupport.deleteAll(IMMessage.class, "msgId = ?", msgId);
	}
	public void saveMessage(IMMessage msg) {
		// Messages without an otherUid are not saved, and no error is reported.
		if(msg.getOtherUid() != null)
			msg.save();
	}
	public List<IMMessage> findByOtherUid(String other_uid) {
		return DataSupport.where("otherUid = ?", other_uid).find(IMMessage.class);
	}
	public List<IMMessage> findUnread() {
		return DataSupport.where("isreaded = ?", "0").find(IMMessage.class);
	}
	public IMMessage findLatestByOtherUid(int other_uid) {
		// The ordering and limit ride inside the where clause, so at most one row, the newest by
		// sendTime, comes back; an empty result yields null.
		List<IMMessage> msgs = DataSupport.where("otherUid = ? order by sendTime desc limit 1", String.valueOf(other_uid)).find(IMMessage.class);
		if(msgs.isEmpty()) return null;
		return msgs.get(0);
	}
	public void updateReadStatus(String other_uid, boolean readed) {
		if(other_uid != null) {
			ContentValues values = new ContentValues();
			// Read state goes in as 1 or 0, matching the isreaded = 0 test used by the unread
			// queries.
			values.put("isreaded", (readed ? 1 : 0));
			DataSupport.updateAll(IMMessage.class, values, "otherUid = ?", other_uid);
		}
	}
	public Set<String> findUnreadUids() {
		Set<String> uids = new HashSet<String>();
		Cursor c = DataSupport.findBySQL("select otherUid from immessage where isreaded = 0");
		while(c.moveToNext()) {
			String uid = c.getString(0);
			if(uid != null) {
				uids.add(uid);
			}
		}
		c.close();
		return uids;
	}
	public int countUnread() {
		Cursor c = DataSupport.findBySQL("select count(*) as tnum from immessage where isreaded = 0");
		try {
			// count(*) yields one row, so its first column is the total; 0 is returned only if no
			// row comes back.
			if(c.moveToNext()) {
				return c.getInt(0);
			}
			return 0;
		} finally {
			c.close();
		}
	}
	public int countUnreadByOtherUid(int otherUid) {
		Cursor c = DataSupport.findBySQL("select count(*) as tnum from immessage where otherUid = " + otherUid
				+ " and isreaded = 0");
		try {
			if(c.moveToNext()) {
				return c.getInt(0);
			}
			return 0;
		} finally {
			c.close();
		}
	}
}
