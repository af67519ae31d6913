package com.eltalin.xys.model.entry;

/**
 * Reply of the voicer's income record request.
 */
public class IncomeRecordResult {
}
