/*
 * Models a result holding an int status, a content string and a list of thread entries. Each entry
 * has two int ids, a message, a name string, a dateline string and a list of attachment strings.
 * Instances are built whole through constructors. Both toString methods print at most the first
 * ten list items, so large lists stay readable.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

public class CircleHomeMyThreadResult {

	private int status;
	private String content;

	private List<MyThreadInfo> myThreadInfo;

	public CircleHomeMyThreadResult(int status, String content,
			List<MyThreadInfo> myThreadInfo) {
		super();
		this.status = status;
		this.content = content;
		this.myThreadInfo = myThreadInfo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<MyThreadInfo> getMyThreadInfo() {
		return myThreadInfo;
	}

	public void setMyThreadInfo(List<MyThreadInfo> myThreadInfo) {
		this.myThreadInfo = myThreadInfo;
	}

	@Override
	public String toString() {
		// subList with Math.min caps the printed list: 25 entries print only the first 10, 3 print
		// all 3, and an empty list prints "myThreadInfo=[]".
		return "CircleHomeMyThreadResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (myThreadInfo != null ? "myThreadInfo=" + myThreadInfo.subList(0, Math.min(myThreadInfo.size(), 10)) : "") + "]";
	}

	public class MyThreadInfo {
		private int tid;
		private int fid;
		private String message;
		private String fidname;
		private List<String> attachmentL;
		private String dateline;//发贴时间

		/**
		 * Arguments are matched by position, so fidname must come before dateline, with int
		 * parameters between the strings; swapping two string arguments still compiles.
		 */
		public MyThreadInfo(int tid, int fid, String message, int inserttable,
				String fidname, String dateline, int tableid,
				int authorid, List<String> attachmentL) {
			
			this.tid = tid;
			this.fid = fid;
			this.message = message;
			this.dateline = dateline;
			this.fidname = fidname;
			this.attachmentL = attachmentL;
		}

		public int getTid() {
			return tid;
		}

		public void setTid(int tid) {
			this.tid = tid;
		}

		public int getFid() {
			return fid;
		}

		public void setFid(int fid) {
			this.fid = fid;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getFidname() {
			return fidname;
		}

		public void setFidname(String fidname) {
			this.fidname = fidname;
		}

		public List<String> getAttachmentL() {
			return attachmentL;
		}

		public void setAttachmentL(List<String> attachmentL) {
			this.attachmentL = attachmentL;
		}

		public String getDateline() {
			return dateline;
		}

		public void setDateline(String dateline) {
			this.dateline = dateline;
		}

		@Override
		public String toString() {
			// Null strings and a null list are omitted, and attachmentL is cut to ten items like
			// the outer list.
			return "MyThreadInfo [tid=" + tid + ", fid=" + fid + ", "
					+ (message != null ? "message=" + message + ", " : "")
					+ (dateline != null ? "dateline=" + dateline + ", " : "")
					+ (fidname != null ? "fidname=" + fidname + ", " : "")
					+ (attachmentL != null ? "attachmentL=" + attachmentL.subList(0, Math.min(attachmentL.size(), 10)) : "") + "]";
		}

	}
}
