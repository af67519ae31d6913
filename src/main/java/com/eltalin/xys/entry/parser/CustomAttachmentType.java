/*
 * Integer codes for the "type" field of custom attachment envelopes. The codes run from 0 to 13
 * without gaps, then jump to 100 for system notifications.
 */
package com.eltalin.xys.entry.parser;

public interface CustomAttachmentType
{
    int ReceiveReplyPost = 0;
    int ReceiveFlowerMessage = 1;
    int ReceiveQuickCall = 2;
    int ReceiveCallEvaluation = 3;
    int ReceiveSayuOffline = 4;
    int ReceiveError = 5;
    int ReceiveQuickCallResult = 6;
    int HeightQualityCallWait = 7;
    int BeNoticed = 8;
    int ExperienceChanged = 9;
    int ReceiveSayuBusy = 10;
    int ReceiveSayuFree = 11;
    int ReceiverChat5Price = 12;
    int SenderChat5PriceOk = 13;
    int ReceiveSystemNotify = 100;
}
