/*
 * Builds an SMS body for buying coins or a life and hands it to the ControlHandler with a
 * destination short code. The constructor stores the code, publisher, shortened device info and
 * referral. sendSms picks the item type from the event, then Setting.typeTOFU 1, 2 or 3 chooses
 * the body layout and a pair of numbers. ADD_COIN_SMS10K_NAPTIEN uses the first number of the pair
 * and the other events use the second.
 */
package tofu.ops.sms;

import kid.fw.ControlHandler;

import tofu.ops.config.Setting;

public class SMSManager {
	public static final int ADD_COIN_SMS10K_NAPTIEN = 1;
	public static final int ADD_COIN_SMS15K = 2;
	public static final int ADD_COIN_SMS15K_NAPTIEN = 10;
	public static final int ADD_COIN_SMS15K_UPGRADE = 3;
	public static final int ADD_LIVE_15K = 4;
	private static final String phoneNumber10kMwork = "8633";
	private static final String phoneNumber15kMwork = "8733";
	public final static String SPACE_ELEMENT = " ";
	private static final String SPACE_SMS_SENT = " ";
	private static final String APPOTA_10K = "6665";
	private static final String APPOTA_15K = "6765";
	private static final String TINHVAN_10K = "8675";
	private static final String TINHVAN_15K = "8775";
	private String content = "";
	private String MaSMS = "";
	private String publisherId = "";
	String loai = "";
	String contentInfo = "";
	String refCode = "";
	public ControlHandler controlHdl;
	
	
	public SMSManager(String MaSMS,ControlHandler controlHdl, String publisherId, String contentInfo, String refCode){
		this.MaSMS = MaSMS;
		this.controlHdl = controlHdl;
		this.publisherId = publisherId;
		// Info over 40 characters is cut to 39, and spaces become dots so it stays a single
		// space-separated field in the body.
		if(contentInfo.length() > 40) contentInfo = contentInfo.substring(0, 39);
		contentInfo = contentInfo.replace(" ", ".");
		this.contentInfo = contentInfo;
		this.refCode = refCode;
	}
	
	public void sendSms(int event){
		// Only ADD_LIVE_15K asks for a life; every other event, including unknown ones, sets
		// "coin".
		if(event == ADD_LIVE_15K) loai = "life";
		else loai = "coin";
		// Events other than these five constants send nothing.
		if(event == ADD_LIVE_15K || event == ADD_COIN_SMS15K || event == ADD_COIN_SMS15K_UPGRADE || event == ADD_COIN_SMS10K_NAPTIEN || event == ADD_COIN_SMS15K_NAPTIEN){
			if(Setting.typeTOFU == 1){
				// For type 1 the body is MaSMS, item type, publisherId, contentInfo and refCode
				// joined by single spaces, and it is also printed to standard error.
				content = MaSMS + SPACE_ELEMENT + loai + SPACE_ELEMENT + publisherId + SPACE_ELEMENT + contentInfo + SPACE_ELEMENT + refCode;
				System.err.println("Content:"+content);
				if(event == ADD_COIN_SMS10K_NAPTIEN)
					controlHdl.sendSMS(phoneNumber10kMwork, content,event);
				else controlHdl.sendSMS(phoneNumber15kMwork, content,event);
			} 
			else
				if(Setting.typeTOFU == 2){
					// Types 2 and 3 start with fixed leading words instead of MaSMS; any typeTOFU
					// other than 1, 2 or 3 sends nothing.
					content = "NAP" + SPACE_SMS_SENT + "4DH0" + SPACE_SMS_SENT + loai + SPACE_SMS_SENT + publisherId + SPACE_SMS_SENT + contentInfo + SPACE_SMS_SENT + refCode;
					if(event == ADD_COIN_SMS10K_NAPTIEN)
						controlHdl.sendSMS(APPOTA_10K, content,event);
					else controlHdl.sendSMS(APPOTA_15K, content,event);
				}else 
						if(Setting.typeTOFU == 3){
							content = "VMGTF" + SPACE_SMS_SENT + "HKI" + SPACE_SMS_SENT + loai + SPACE_SMS_SENT + publisherId + SPACE_SMS_SENT + contentInfo + SPACE_SMS_SENT + refCode;
							if(event == ADD_COIN_SMS10K_NAPTIEN)
								controlHdl.sendSMS(TINHVAN_10K, content,event);
							else controlHdl.sendSMS(TINHVAN_15K, content,event);
						}
		}	
	}
}
