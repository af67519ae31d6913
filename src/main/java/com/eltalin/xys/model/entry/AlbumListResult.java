/*
 * Holds the album reply: a status, a message text and the photos under homeAlbumInfo. Each photo
 * carries an id, a full file path and a thumbnail path.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the album request: the user's photos.
 */
public class AlbumListResult {
	private int status;
	private String content;
	private List<AlbumList> homeAlbumInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<AlbumList> getHomeAlbumInfo() {
		return homeAlbumInfo;
	}

	/**
	 * One album photo.
	 */
	public static class AlbumList {
		private int picid;
		/**
		 * Full-size path kept next to thumbPath; this class does not check either one for null or
		 * empty values.
		 */
		private String filePath;
		private String thumbPath;

		public int getPicid() {
			return picid;
		}

		public String getFilePath() {
			return filePath;
		}

		public String getThumbPath() {
			return thumbPath;
		}
	}
}
