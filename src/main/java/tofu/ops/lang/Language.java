/*
 * Maps numeric text ids to fixed UI strings in one of two string sets, chosen by the shared static
 * lang field. Callers pass an id constant such as MENU to getText, which checks lang first and
 * then walks an if-else chain to the matching _VI or _EN constant. lang is global mutable state,
 * so setting it changes what every later getText call returns, while strings already fetched keep
 * their old value. Any lang other than 1 or 2, including the default 0, yields an empty string for
 * every id.
 */
package tofu.ops.lang;

public class Language {
	/**
	 * Selects the string set: 2 picks the _VI constants, 1 the _EN constants, and anything else
	 * makes getText return an empty string. It starts at 0, so it must be set before text is
	 * fetched or all lookups come back empty.
	 */
	public static int lang = 0;

	/**
	 * Text ids run without gaps from 1 to 33 and are compared by value in getText, so a new id
	 * needs a fresh number, a _VI and an _EN constant, and a branch in both halves of getText, or
	 * it falls through to the empty string.
	 */
	public static final int START = 1;
	public static final int HELP = 2;
	public static final int UPGRADE = 3;
	public static final int OPTIONS = 4;
	public static final int MISSION = 5;
	public static final int MUSIC = 6;
	public static final int SOUND = 7;
	public static final int WEAPON_UPGRADE = 8;
	public static final int LEVEL = 9;
	public static final int ATTACK = 10;
	public static final int COMBO = 11;
	public static final int UNLOCK = 12;
	public static final int TECHNOLOGY = 13;
	public static final int NEXT_LEVEL = 14;
	public static final int CANCEL = 15;
	public static final int SWITCH_WEAPON = 16;
	public static final int RETRY = 17;
	public static final int MENU = 18;
	public static final int MISSION_FAIL = 19;
	public static final int NEXT = 20;
	public static final int ACCOMPLISHED = 21;
	public static final int REQUEST = 22;
	public static final int INFO_SUCCESS = 23;
	public static final int INFO_FAIL = 24;
	public static final int GET10000EXP = 25;
	public static final int NOTICE = 26;
	public static final int NOTICE_2 = 27;
	public static final int GET10000EXP_2 = 28;
	public static final int GETLIVE = 29;
	public static final int GETLIVE_SUCCESS = 30;
	public static final int GETLIVE_FAIL = 31;
	public static final int BUYSKILL = 32;
	public static final int NOTICE_3 = 33;
	//VI
	public static final String start_VI = "Chơi";
	/**
	 * Each id has one _VI string here and one _EN string below, linked only by the explicit
	 * returns in getText and not by any table, so renaming a constant means changing its branch
	 * too; some texts repeat under different ids, for example INFO_FAIL and GETLIVE_FAIL return
	 * the same _VI string.
	 */
	public static final String help_VI = "Trợ giúp";
	public static final String upgrade_VI = "Nâng cấp";
	public static final String options_VI = "Cài đặt";
	public static final String mission_VI = "Nhiệm vụ";
	public static final String music_VI = "Nhạc nền";
	public static final String sound_VI = "Âm thanh";
	public static final String weapon_upgrade_VI = "Nâng cấp vũ khí";
	public static final String level_VI = "Cấp";
	public static final String attack_VI = "Công";
	public static final String combo_VI = "Số đòn";
	public static final String unlock_VI = "Mở khóa";
	public static final String technology_VI = "Kỹ năng";
	public static final String next_Level_VI = "Level kế:";
	public static final String cancel_VI = "Hủy";
	public static final String switch_weapon_VI = "Đổi vũ khí";
	public static final String retry_VI = "Chơi lại";
	public static final String menu_VI = "Trở về";
	public static final String mission_Fail_VI = "Thất bại!";
	public static final String next_VI = "Chơi tiếp";
	public static final String accomplished_VI = "Chiến thắng";
	public static final String request_VI = "Hệ thống đang xử lý. Xin vui lòng chờ.";
	public static final String info_success_VI = "Gửi tin nhắn thành công. Bạn nhận được 10.000 Exp!";
	public static final String info_fail_VI = "Gửi tin nhắn thất bại.";
	public static final String get10000Exp_VI = "Bạn có muốn nhận 10.000 Exp!";
	public static final String notice_VI = "Xem điều khoản";
	public static final String notice_2_VI = "Giá SMS : 15.000VNĐ.";
	public static final String get10000Exp_2_VI = "Bạn thiếu Exp. Bạn có muốn nhận 10.000 Exp!";
	public static final String getLive_VI= "Bạn đã hết mạng. Mua thêm 10 mạng để tiếp tục.";
	public static final String getLive_success_VI = "Mua mạng thành công. Bạn có 10 thêm mạng.";
	public static final String getLive_fail_VI = "Gửi tin nhắn thất bại.";
	public static final String buyskill_VI = "Bạn có muốn mua chiêu này.";
	public static final String notice_3_VI = "Giá SMS : 15.000VNĐ.";
	//EN
	public static final String start_EN = "Start";
	/**
	 * The _EN group mirrors the _VI group one to one; GET10000EXP and GET10000EXP_2 share the same
	 * English text while their _VI texts differ.
	 */
	public static final String help_EN = "Help";
	public static final String upgrade_EN = "Upgrade";
	public static final String options_EN = "Options";
	public static final String mission_EN = "Mission";
	public static final String music_EN = "Mussic";
	public static final String sound_EN = "Sound";
	public static final String weapon_upgrade_EN = "WEAPON UPGRADE";
	public static final String level_EN = "Level";
	public static final String attack_EN = "Attack";
	public static final String combo_EN = "combo";
	public static final String unlock_EN = "Unlock";
	public static final String technology_EN = "Technology";
	public static final String next_Level_EN = "Next Lv:";
	public static final String cancel_EN = "Cancel";
	public static final String switch_weapon_EN = "Swtich weapon";
	public static final String retry_EN = "Retry";
	public static final String menu_EN = "Menu";
	public static final String mission_Fail_EN = "Mission Failed!";
	public static final String next_EN = "Next";
	public static final String accomplished_EN = "Accomplished";
	public static final String request_EN = "The system is processing. Please wait.";
	public static final String info_success_EN = "Message sent. You received 10,000 Exp!";
	public static final String info_fail_EN = "Sending the message failed.";
	public static final String get10000Exp_EN = "get 10000 Exp";
	public static final String notice_EN = "Notice";
	public static final String notice_2_EN = "Notice 2";
	public static final String get10000Exp_2_EN = "get 10000 Exp";
	public static final String getLive_EN= "get Live";
	public static final String getLive_success_EN = "get Live success";
	public static final String getLive_fail_EN = "get Live fail";
	public static final String buyskill_EN = "buy Skill";
	public static final String notice_3_EN = "Notice 3 ";

	/**
	 * Returns the string for id txt in the current lang set; ids outside 1 to 33 and unknown lang
	 * values both end at the final empty-string return rather than throwing. Example: with lang 1,
	 * getText(MENU) compares 18 against each id in turn and returns menu_EN, while with lang 0 the
	 * same call returns an empty string.
	 */
	public static String getText(int txt){
		// Each branch is a linear chain, so lookup cost grows with the id: START matches on the
		// first test, NOTICE_3 only after 33 comparisons.
		if(lang == 2){
			if(txt==START)
				return start_VI;
			else if(txt==HELP)
				return help_VI;
			else if(txt==UPGRADE)
				return upgrade_VI;
			else if(txt==OPTIONS)
				return options_VI;
			else if(txt==MISSION)
				return mission_VI;
			else if(txt==MUSIC)
				return music_VI;
			else if(txt==SOUND)
				return sound_VI;
			else if(txt==WEAPON_UPGRADE)
				return weapon_upgrade_VI;
			else if(txt==LEVEL)
				return level_VI;
			else if(txt==ATTACK)
				return attack_VI;
			else if(txt==COMBO)
				return combo_VI;
			else if(txt==UNLOCK)
				return unlock_VI;
			else if(txt==TECHNOLOGY)
				return technology_VI;
			else if(txt==NEXT_LEVEL)
				return next_Level_VI;
			else if(txt==CANCEL)
				return cancel_VI;
			else if(txt==SWITCH_WEAPON)
				return switch_weapon_VI;
			else if(txt==RETRY)
				return retry_VI;
			else if(txt==MENU)
				return menu_VI;
			else if(txt==MISSION_FAIL)
				return mission_Fail_VI;
			else if(txt==NEXT)
				return next_VI;
			else if(txt==ACCOMPLISHED)
				return accomplished_VI;
			else if(txt==REQUEST)
				return request_VI;
			else if(txt==INFO_SUCCESS)
				return info_success_VI;
			else if(txt==INFO_FAIL)
				return info_fail_VI;
			else if(txt==GET10000EXP)
				return get10000Exp_VI;
			else if(txt==NOTICE)
				return notice_VI;
			else if(txt==NOTICE_2)
				return notice_2_VI;
			else if(txt==GET10000EXP_2)
				return get10000Exp_2_VI;
			else if(txt==GETLIVE)
				return getLive_VI;
			else if(txt==GETLIVE_SUCCESS)
				return getLive_success_VI;
			else if(txt==GETLIVE_FAIL)
				return getLive_fail_VI;
			else if(txt==BUYSKILL)
				return buyskill_VI;
			else if(txt==NOTICE_3)
				return notice_3_VI;
		}
		else if(lang == 1){
			// Same chain as above with _EN strings; a branch added to one chain and not the other
			// leaves that id empty in the other set.
			if(txt==START)
				return start_EN;
			else if(txt==HELP)
				return help_EN;
			else if(txt==UPGRADE)
				return upgrade_EN;
			else if(txt==OPTIONS)
				return options_EN;
			else if(txt==MISSION)
				return mission_EN;
			else if(txt==MUSIC)
				return music_EN;
			else if(txt==SOUND)
				return sound_EN;
			else if(txt==WEAPON_UPGRADE)
				return weapon_upgrade_EN;
			else if(txt==LEVEL)
				return level_EN;
			else if(txt==ATTACK)
				return attack_EN;
			else if(txt==COMBO)
				return combo_EN;
			else if(txt==UNLOCK)
				return unlock_EN;
			else if(txt==TECHNOLOGY)
				return technology_EN;
			else if(txt==NEXT_LEVEL)
				return next_Level_EN;
			else if(txt==CANCEL)
				return cancel_EN;
			else if(txt==SWITCH_WEAPON)
				return switch_weapon_EN;
			else if(txt==RETRY)
				return retry_EN;
			else if(txt==MENU)
				return menu_EN;
			else if(txt==MISSION_FAIL)
				return mission_Fail_EN;
			else if(txt==NEXT)
				return next_EN;
			else if(txt==ACCOMPLISHED)
				return accomplished_EN;
			else if(txt==REQUEST)
				return request_EN;
			else if(txt==INFO_SUCCESS)
				return info_success_EN;
			else if(txt==INFO_FAIL)
				return info_fail_EN;
			else if(txt==GET10000EXP)
				return get10000Exp_EN;
			else if(txt==NOTICE)
				return notice_EN;
			else if(txt==NOTICE_2)
				return notice_2_EN;
			else if(txt==GET10000EXP_2)
				return get10000Exp_2_EN;
			else if(txt==GETLIVE)
				return getLive_EN;
			else if(txt==GETLIVE_SUCCESS)
				return getLive_success_EN;
			else if(txt==GETLIVE_FAIL)
				return getLive_fail_EN;
			else if(txt==BUYSKILL)
				return buyskill_EN;
			else if(txt==NOTICE_3)
				return notice_3_EN;
		}
		// Reached for lang values other than 1 and 2 and for any txt with no branch, such as 0 or
		// 34; callers receive an empty string, never null.
		return "";
	}
}
