/*
 * Runs the login screen, where a user signs in as a tourist, through QQ or through WeChat once the
 * terms checkbox is ticked or the disclaimer dialog is accepted. QQ and WeChat go through
 * UmThreePlatformAuthManager first; the tourist path builds its user entity locally. Both paths
 * end in the private login(entity), which posts to the login endpoint. On success it stores user
 * info, token and score, broadcasts LoginStatusEvent, fires the one-shot listener kept in the
 * companion object and closes the screen. start() sets that static listener before launch, and
 * runLoginListen() consumes it.
 */
package com.pritania.core.login

import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pritania.BaseActivity
import com.pritania.BaseApplication
import com.pritania.R
import com.pritania.activity.H5Activity
import com.pritania.cache.score.SpScore
import com.pritania.cache.token.SpToken
import com.pritania.cache.user.SpUser
import com.pritania.cache.user.UserInfoEntity
import com.pritania.common.ConfigManager
import com.pritania.dialog.LoadingDialog
import com.pritania.entity.LoginBean
import com.pritania.event.EventBusHelper
import com.pritania.event.LoginStatusEvent
import com.pritania.http.ClassCallBack
import com.pritania.http.HttpAPI
import com.pritania.http.MyHttpUtil
import com.pritania.http.Result
import com.pritania.listener.OnFastClickListener
import com.pritania.model.ScoreModel
import com.pritania.plugs.ad.AdManage
import com.pritania.plugs.login.LoginPlatform
import com.pritania.plugs.login.ThreePlatformAuthListener
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.pritania.plugs.login.UmThreePlatformAuthManager
import com.pritania.plugs.meta.MetaDataPlug
import com.pritania.util.CommonUtil
import com.pritania.util.DeviceUtils
import com.pritania.util.DialogUtil
import com.pritania.util.ToastUtil
import okhttp3.Call

class LoginActivity : BaseActivity() {

    /**
     * Views are looked up lazily on first access, so none of them may be touched before the
     * activity's layout has been set.
     */
    private val llUserInfo by lazy { findViewById<LinearLayout>(R.id.ll_user_info) }
    private val tvUserName by lazy { findViewById<TextView>(R.id.tv_user_name) }
    private val tvUserChannel by lazy { findViewById<TextView>(R.id.tv_user_channel) }

    private val ivTourist by lazy { findViewById<ImageView>(R.id.iv_tourist) }
    private val ivQq by lazy { findViewById<ImageView>(R.id.iv_qq) }
    private val ivWx by lazy { findViewById<ImageView>(R.id.iv_wx) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    //协议勾选框
    private val cbInfoAgree by lazy { findViewById<CheckBox>(R.id.cb_info_agree_login) }
    //用户协议跳转
    private val tvUserRule by lazy { findViewById<TextView>(R.id.tv_user_rule) }
    //隐私政策跳转
    private val tvPrivacyPolicyRule by lazy { findViewById<TextView>(R.id.tv_privacy_policy_rule) }

    //广告
    private val mFlAd by lazy { findViewById<FrameLayout>(R.id.fl_ad) }
    //Logo
    private val ivLogo by lazy { findViewById<ImageView>(R.id.iv_app_logo) }

    private val tvAPPName by lazy { findViewById<TextView>(R.id.tv_app_name) }

    companion object {
        /**
         * Static, so it is shared across every start() call and outlives the activity instance; it
         * is read and cleared only in runLoginListen().
         */
        private var mLoginListener: LoginListener ?= null
        @JvmStatic
        fun start(context: Context?) {
            // 不带监听的登录不沿用上一次留下的监听
            mLoginListener = null
            if (context != null) {
                val intent = Intent(context, LoginActivity::class.java)
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun start(context: Context?, listener: LoginListener){
            start(context)
            // Must come after start(context), because that call resets the listener to null and
            // would otherwise wipe this assignment.
            mLoginListener = listener
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_login
    }

    override fun initLayout() {
        initView()
        initListener()
    }

    private fun initView() {
        AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT)
        ivLogo.setImageResource(ConfigManager.getInstance().getLogoResId())
        tvAPPName.text = MetaDataPlug.getAppName(this)
        // Hides the WeChat entry when the configured WeChat key is null or empty.
        if (TextUtils.isEmpty(ConfigManager.getInstance().wechatAppKey)) {
            ivWx.visibility = View.GONE
        }

        if (SpUser.checkLogin()) {
            llUserInfo.visibility = View.VISIBLE
            tvUserName.text = SpUser.getUserInfo().name

            // Each branch hides the icon of the platform already in use: a tourist sees only QQ, a
            // QQ user sees only tourist, and a WeChat user sees both.
            when (SpUser.getUserInfo().loginPlatform) {
                LoginPlatform.Tourist -> {
                    tvUserChannel.text = "游客登录中"
                    ivQq.visibility = View.VISIBLE
                    ivTourist.visibility = View.GONE
                }
                LoginPlatform.QQ -> {
                    tvUserChannel.text = "QQ登录中"
                    ivQq.visibility = View.GONE
                    ivTourist.visibility = View.VISIBLE
                }
                LoginPlatform.Wechat -> {
                    tvUserChannel.text = "微信登录中"
                    ivQq.visibility = View.VISIBLE
                    ivTourist.visibility = View.VISIBLE
                }
            }
        } else {
            llUserInfo.visibility = View.GONE
        }
    }

    private fun initListener() {
        //用户协议
        tvUserRule.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                startActivity(Intent(this@LoginActivity, H5Activity::class.java).putExtra(H5Activity.KEY_URL, "http://www.app-host.example/static/html/mzsm.html"))
            }
        })
        //隐私
        tvPrivacyPolicyRule.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                startActivity(Intent(this@LoginActivity, H5Activity::class.java).putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().privacyPolicyUrl))
            }
        })

        toolbar.setNavigationOnClickListener { finish() }

        ivTourist.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                if (checkRule()){
                    touristLogin()
                }else{
                    // When the box is unticked, the dialog's callback takes the place of the tick;
                    // it is wrapped in runOnUiThread so the checkbox change and login run on the
                    // main thread whatever thread the dialog calls back on.
                    DialogUtil.showLoginDisclaimerDialog(supportFragmentManager) {
                        runOnUiThread {
                            cbInfoAgree.isChecked = true
                            touristLogin()
                        }
                    }
                }
            }

        })

        ivQq.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                if (checkRule()){
                    login(LoginPlatform.QQ)
                }else{
                    DialogUtil.showLoginDisclaimerDialog(supportFragmentManager) {
                        runOnUiThread {
                            cbInfoAgree.isChecked = true
                            login(LoginPlatform.QQ)
                        }
                    }
                }
            }
        })

        ivWx.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                if (checkRule()){
                    login(LoginPlatform.Wechat)
                }else{
                    DialogUtil.showLoginDisclaimerDialog(supportFragmentManager) {
                        runOnUiThread {
                            cbInfoAgree.isChecked = true
                            login(LoginPlatform.Wechat)
                        }
                    }
                }
            }

        })
    }
    /**
     * Agreement is judged only by the checkbox state; the disclaimer dialog sets the box before
     * logging in.
     */
    private fun checkRule(): Boolean {
        if (cbInfoAgree.isChecked){
            return true
        }
        return false
    }

    //游客登录
    public fun touristLogin() {
        // Skips third-party authorization and goes straight to the server login, using an entity
        // built from the device id, a generated uid and a fixed avatar address.
        login(ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(), "http://www.app-host.example/static/head/head.png", LoginPlatform.Tourist))
    }

    //第三方登录
    public fun login(loginPlatform: LoginPlatform) {
        // Only a completed authorization leads on to the server login; cancel and error return
        // silently and leave the screen as it was.
        UmThreePlatformAuthManager(this).login(loginPlatform, object : ThreePlatformAuthListener {
            override fun onAuthComplete(entity: ThreePlatformUserInfoEntity) {
                login(entity)
            }

            override fun onAuthCancel() {

            }

            override fun onAuthError() {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The third-party auth result is handed to a fresh manager instance rather than the one
        // created in login(LoginPlatform).
        UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Built on first show(), so no dialog exists until a login request is actually sent.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    private fun login(entity: ThreePlatformUserInfoEntity) {
        val params: MutableMap<String, String> = HashMap()
        // The entity id goes under this key for every platform, including tourist, where it is the
        // device id.
        params["wxId"] = entity.id
        params["name"] = entity.name
        params["imgUrl"] = entity.iconUrl
        when (entity.loginPlatform) {
            // Platform codes sent to the server: tourist 3, QQ 2, WeChat 1.
            LoginPlatform.Tourist -> params["type"] = "3"
            LoginPlatform.QQ -> params["type"] = "2"
            LoginPlatform.Wechat -> params["type"] = "1"
        }
        loadingDialog.show()
        MyHttpUtil.post(HttpAPI.URL_LOGIN, params).execute(object : ClassCallBack<Result<LoginBean>>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                loadingDialog.cancel()
                ToastUtil.show("登录失败，请重试")
            }

            override fun onResponse(response: Result<LoginBean>?, id: Int) {
                // Read before saveUserInfo below overwrites the stored user, because it must
                // reflect the account that was active before this login.
                val isLoginFromTourist = SpUser.getUserInfo().loginPlatform == LoginPlatform.Tourist
                loadingDialog.cancel()
                // Success needs all three conditions; a null response, a result code other than 1
                // or a missing body falls through to the error toast.
                if (response != null && response.resultCode == 1 && response.resultBody != null) {
                    SpUser.saveUserInfo(UserInfoEntity(entity.id, response.resultBody!!.name, response.resultBody!!.telephone, entity.iconUrl, entity.loginPlatform))
                    SpToken.saveToken(response.resultBody!!.token)
                    val integral: Double = response.resultBody!!.integral
                    val score = SpScore.getScore()
                    // Carries a tourist's local score over to the new account when the server
                    // reports none. For example, a tourist with a local score of 30.0 whose server
                    // integral is 0.0 triggers an inherit request for "30.0". In that case the
                    // local score is not overwritten and updateScore is not called here.
                    if (isLoginFromTourist && integral == 0.0 && score != 0.0) {
                        ScoreModel().addScore(this@LoginActivity, ScoreModel.ID_ADD_SCORE_INHERIT, score.toString(), ScoreModel.TYPE_SCORE_INHERIT
                        ) {}
                    } else {
                        // In every other case the server's integral replaces the local score, such
                        // as a returning account with 120.0, or a tourist whose local score is
                        // 0.0.
                        SpScore.saveScore(response.resultBody!!.integral)
                        BaseApplication.updateScore()
                    }
                    EventBusHelper.post(LoginStatusEvent(true))
                    //回调通知
                    runLoginListen()
                    finish()
                } else {
                    // Prefers the server's own message and falls back to the generic retry text
                    // when the response or its message is null or empty.
                    if (response != null && !TextUtils.isEmpty(response.resultMsg)) {
                        ToastUtil.show(response.resultMsg)
                    } else {
                        ToastUtil.show("登录失败，请重试")
                    }
                }
            }
        })
    }

    /**
     * onLogin() fires only when a listener is set and SpUser confirms a stored login. The listener
     * is then dropped in every case, so a later start() without a listener never triggers an old
     * callback.
     */
    fun runLoginListen(){
        mLoginListener?.apply {
            if (SpUser.checkLogin()){
                onLogin()
            }
        }
        // 监听只管这一次登录，用完即放开它的持有者
        mLoginListener = null
    }
}
