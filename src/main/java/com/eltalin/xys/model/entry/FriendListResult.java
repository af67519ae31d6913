package com.eltalin.xys.model.entry;

/**
 * Reply of the friend list request.
 */
public class FriendListResult {
}
