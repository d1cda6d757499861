package com.bravomex.illumihome.ble;

public interface BleInstructionSet {

    //连接设备错误,排除设备
    String bj_error_devices = "DMRRBA-001";
    /**
     * Flags are passed to the Handler as Message.what. no_flag (0) means "report nothing", so no
     * real command may use 0.
     */
    int no_flag = 0x00;

    /**
     * Most flags carry the three header bytes of the matching command as an int, e.g. model_flag
     * 0x5a0201 and "5A0201". Values must stay distinct so a handler can tell the results apart.
     */
    int model_flag = 0x5a0201;//工作模式
    int light_flag = 0x5a0301;//亮度
    int scene_flag = 0x5a0401;//场景设置
    int diy_flag = 0x5a0501;//diy设置

    int white_flag = 0x5a0601;//白光
    int white_section_flag = 0x5a0603;//白光区域设置
    int color_flag = 0x5a0701;//单色设置
    int sky_color_flag = 0x5a0702;//天空模式颜色设置
    int saturation_flag = 0x5a0703;//饱和度设置
    int color_section_all_flag = 0x5a0708;//色彩区域设置

    int music_flag = 0x5a0801;//音乐模式
    int speed_flag = 0x5a0404;//光波速度
    int music_anim_flag = 0x5a0804;//音乐动画
    int music_color_flag = 0x5a0806;//音乐模式选择颜色

    int switch_water_flag = 0x5a0104;//关闭开启飞鸭
    int switch_sky_flag = 0x5a0105;//关闭开启天空房
    int switch_laser_flag = 0x5a0103;//关闭开启投影仪
    int switch_mic_flag = 0x5a0107;//开启静音

    int voice_flag = 0x5a0901;//语音模式切换
    int voice_style_flag = 0x5a0903;//语音模式
    int voice_color_flag = 0x5a0908;//语音模式
    int voice_strength_flag = 0x5a0907;//语音模式

    int close_flag = 58984980;//单控或群控关闭
    /**
     * Must stay exactly one above close_flag.
     */
    int open_flag = 58984980 + 1;//单空群控开启

    int datetime_flag = 0x5a0a01;//设置时间
    int add_clock_flag = 0x5a0a03;//添加闹钟
    int delete_clock_flag = 0x5a0a04;//删除闹钟

    int soft_flag = 0x5a2a28;
    int mute_flag = 9950726;
    int volume_flag = 9950725;
    int watermarks_flag = 9950469;
    int mic_type_flag = 0x5a0906;
    int sound_music_flag = 9950727;

    int laser_light_flag = 9950214;

    /*****************音箱指令**********************/
    String set_light = "5A0301"; //亮度
    String set_white = "5A0601";//白光
    String set_white_section = "5A0603";//区域白光
    String set_color = "5A0701";//单色
    String set_saturation = "5A0703";//饱和度
    String set_color_section_all = "5A0708";//全区域颜色
    String set_diy = "5A0501";
    String set_scene = "5A0401";
    String set_speed = "5A0404";

    String set_music = "5A0801";//音乐
    String set_music_anim = "5A0804";//动画
    String set_music_color = "5A0806";//动画颜色

    String switch_water = "5A01040200";//飞鸭
    String switch_sky = "5A01040500";//天空房
    String switch_laser = "5A01040300";//激光灯
    String switch_mic = "5A01040700";//静音

    String set_voice = "5A0901";//语音
    String set_voice_style = "5A0903";//语音模式
    String set_voice_strength = "5A0907";//语音灵敏度
    String set_voice_color = "5A0908";//语音颜色

    String set_datetime = "5A0A01";//设置时间
    String add_clock = "5A0A03";//添加闹钟
    String delete_clock = "5A0A04";//删除闹钟
    String get_device_info = "5A0B02";

    //=============投影指令=======================//
    String set_watermarks = "5A0B01040005";//开启水印模式
    String set_mute = "5A0B01070006";//开启静音
    String set_volume = "5A0B01070005";//音量
    String set_sound_music = "5A0B01070007";//语音
    String set_laser_light = "5A0B01030006";//激光亮度
    String set_bj_reset_a = "5A0A050C000000000000";//复位
    String set_bj_reset_b = "5A0A050D000000000000";//复位
    String set_mic_type = "5A0906";//麦克风切换
    String set_white_model = "5A020101";//白光模式
    String set_color_model = "5A020102";//单色模式
    String set_music_model = "5A020103";//音乐模式
    String set_voice_model = "5A020104";//语音模式
    String set_scene_model = "5A020105";//场景模式
    String set_diy_model = "5A020106";//diy模式

    String open = "5A010201";//群控开
    String close = "5A010200";//群控关
}
