package com.pritania.http;

/**
 * description : 用来存放所有的接口地址
 */
public class HttpAPI {
    /**
     * app中所有接口常量
     */
    public static final String URL_APP = "app/";
    /**
     * 新闻中所有接口常量
     */
    public static final String URL_NEWS = "news/";
    /**
     * 配置中的接口常量
     */
    public static final String URL_CONFIG = "config/";
    /**
     * 兑换中所有接口常量
     */
    public static final String URL_USER_EXCHANGE = "user_exchange/";
    /**
     * 获取邀请码
     */
    public static final String URL_GET_HELP_INFO = URL_USER_EXCHANGE + "getHelpInfo";
    /**
     * 查询是否可以领取往期保留奖品
     * 无     不可   稍后领取
     * 1      不可   领取
     * 2      可以   立即领取
     */
    public static final String URL_GET_HAS_OLD_RECORD = URL_USER_EXCHANGE + "hasOldRecord";
    /**
     * 获取往期等待奖品还有权限的列表
     */
    public static final String URL_GET_OLDER_EXCHANGE_LIST = URL_USER_EXCHANGE + "getOlderExChangeList";
    /**
     * 领取往期等待奖品
     */
    public static final String URL_RECEIVE_OLDER_REWARD = URL_USER_EXCHANGE + "receiveOld";
    /**
     * 领取奖品
     */
    public static final String URL_RECEIVE_REWARD = URL_USER_EXCHANGE + "receive";
    /**
     * 获取瓜分了多少积分
     */
    public static final String URL_GET_SPRINT_CARD = URL_USER_EXCHANGE + "getSprintCard";
    /**
     * 兑换列表第一个跳名次（使用兑换卡）
     */
    public static final String URL_USE_SPRINT_CARD = URL_USER_EXCHANGE + "useSprintCard";
    /**
     * 获得兑换详情
     */
    public static final String URL_GET_EXCHANGE_DETAIL = URL_USER_EXCHANGE + "getExchangeById";
    /**
     * 跳名次
     */
    public static final String URL_JUMP_RANKING = URL_USER_EXCHANGE + "jumpRanking";
    /**
     * 增加兑换名次
     */
    public static final String URL_ADD_JUMP_RANKING = URL_USER_EXCHANGE + "addJump";
    /**
     * 好友助力
     */
    public static final String URL_FRIEND_HELP = URL_USER_EXCHANGE + "friendHelp";
    /**
     * 活跃用户
     */
    public static final String URL_GET_EXCHANGE_LIST = URL_USER_EXCHANGE + "getExchangeList";
    /**
     * 状元墙
     */
    public static final String URL_GET_OUT_DRAW_INFO = URL_APP + "getOutDrawInfo";
    /**
     * 首页活动列表
     */
    public static final String URL_GET_FRAGMENT_LIST = URL_APP + "getFragmentList";
    /**
     * 签到记录
     */
    public static final String URL_GET_SIGN = URL_APP + "getSigns";
    /**
     * 签到
     */
    public static final String URL_SIGN = URL_APP + "sign";
    /**
     * 登录
     */
    public static final String URL_LOGIN = URL_APP + "appLogin";
    /**
     * 获得分享权益
     */
    public static final String URL_GET_SHARE_PEOPLE = URL_APP + "getSharePeoples";
    /**
     * 获得首页，进度，分享，邀新，状元墙
     */
    public static final String URL_GET_SHARE_INFO = URL_APP + "getShareInfo";
    /**
     * 用户瓜分其他人（替换拿）
     */
    public static final String URL_SUP_SIGN = URL_APP + "supSign";
    /**
     * 领取瓜分结果
     */
    public static final String URL_TAKE_FRAGMENT = URL_APP + "takeFragment";
    /**
     * 领取碎片
     */
    public static final String URL_TAKE_DRAW = URL_APP + "takeDraw";
    /**
     * 获取主播奖品列表
     */
    public static final String URL_GET_WIN_LIST = URL_APP + "getWinList";
    /**
     * 获取参与列表
     */
    public static final String URL_GET_PAR_TAKE_LIST = URL_APP + "getPartakeList";
    /**
     * 获取邀请人列表
     */
    public static final String URL_GET_PRAISIES = URL_APP + "getPraisies";
    /**
     * 抽签人数
     */
    public static final String URL_GET_DRAW_USERS = URL_APP + "getDrawUsers";
    /**
     * 首刀活动
     */
    public static final String URL_GET_FIRST_KNIFE_ACTIVITY = URL_APP + "getFirstActivity";
    /**
     * 分享
     */
    public static final String URL_SHARE_CODE = URL_APP + "getShareCode";
    /**
     * 兑换卡片查询
     */
    public static final String URL_GET_CARD_LIST = URL_APP + "getCardList";
    /**
     * 兑换接口
     */
    public static final String URL_EXCHANGE = URL_APP + "new_exchange";
    /**
     * 兑换卡片数量
     */
    public static final String URL_EXCHANGE_CARD_NUM = URL_APP + "exchangeCardNum";
    /**
     * 获得帮助邀请助力情况
     */
    public static final String URL_TAKE_DRAW_HELP = URL_APP + "takeDrawHelp";
    /**
     * 助力领奖报名
     */
    public static final String URL_HELP = URL_APP + "help";
    /**
     * 获取积分任务
     */
    public static final String URL_GET_INTEGRAL_INFO = URL_APP + "getIntegralInfo";
    /**
     * 领取积分
     */
    public static final String URL_TAKE_INTEGRAL = URL_APP + "takeIntegral";
    /**
     * 更新用户的手机号
     */
    public static final String URL_UPDATE_PHONE = HttpConfig.BASE_URL + "app/updateTelephone";
    /**
     * 单个活动检索
     */
    public static final String URL_SEARCH = HttpConfig.BASE_URL + "app/getActivityById?keyword=";
    /**
     * 首页游戏配置信息，页数，标题等
     * 1 首页配置
     * 2 新闻列表头部配置
     */
    public static final String URL_GET_GAME_CONFIG = "app/gameConfig?type=";
    /**
     * 广告
     */
    public static final String URL_SHOW_AD = URL_CONFIG + "show_ad";
    /**
     * 增加阅读量
     */
    public static final String URL_ADD_READ_COUNT = URL_NEWS + "add_read_count";
    /**
     * 获取抽奖列表
     */
    public static final String URL_GET_DRAW_INFO = URL_APP + "getDrawInfo";
    /**
     * 获取抽奖列表通过类型
     */
    public static final String URL_GET_DRAW_INFO_LIST_BY_TYPE = URL_APP + "getDrawInfoListByType";
    /**
     * 获取抽奖类型
     */
    public static final String URL_GET_DRAW_TYPE = URL_APP + "getDrawType";
    /**
     * 获取抽奖历史记录
     */
    public static final String URL_GET_DRAWED_LIST = URL_APP + "getDrawedList";
    /**
     * 获得中奖名单
     */
    public static final String URL_GET_WIN_LIST_BY_DRAW_ID = URL_APP + "getWinListByDrawId";
    /**
     * 获取积分任务
     */
    public static final String URL_GET_INTEGRAL_TYPE = URL_APP + "getIntegralType";
    /**
     * 减少积分
     */
    public static final String URL_REDUCE_INTEGRAL = URL_APP + "reduceIntegral";
    /**
     * 获取积分商城活动
     */
    public static final String URL_GET_INTEGRAL_ACTIVITIES = URL_APP + "getIntegralActivities";
    /**
     * 获取活动列表
     */
    public static final String URL_GET_ACTIVITIES = URL_APP + "getActivities";
    /**
     * 放弃瓜分积分
     */
    public static final String URL_GIVE_UP_SUP = URL_APP + "giveUpSupSign";
    /**
     * 抢刀
     */
    public static final String URL_TO_RANKING = URL_APP + "toRanking";
    /**
     * 首刀详情
     */
    public static final String GET_SNAP_UP_NEW_DETAIL = "snapUpNew/getNewDetails";
    /**
     * 首刀抽取
     */
    public static final String TAKE_SNAP_UP_DRAW = "snapUpNew/takeDrawNew";
    /**
     * 首刀banner
     */
    public static final String GET_SNAP_UP_NEW_BANNER = "snapUpNew/getNewBanner";
    /**
     * 获得微官网换货详情
     */
    public static final String MINI_EXCHANGE_GOODS= HttpConfig.BASE_URL+"user_exchange/toMiniFamilyExchange";
    /**
     * 获得打卡时装信息
     * 地址:BASE_URL+"daka/get_pifu-签到打卡
     */
    public static final String GET_CLOCK_IN_INFO = HttpConfig.BASE_URL + "daka/get_pifu";
}
