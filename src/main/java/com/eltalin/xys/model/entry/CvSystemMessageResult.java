package com.eltalin.xys.model.entry;

/**
 * Reply of the voicer system message request.
 */
public class CvSystemMessageResult {
}
