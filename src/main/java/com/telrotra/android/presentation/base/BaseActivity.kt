/*
 * Shared base for the app's activities. In onCreate it injects helpers, tracks the activity in
 * analytics, watches the stored session state, sets the subclass layout, adds a progress pop-up
 * and caches the status bar height. An INVALID session closes chat, finishes the task and reopens
 * registration. A clear_activity_stack broadcast lets any activity finish every other non-main
 * one. Subclasses may call registerConnectivityReceiver to send network changes to
 * onChangedConnectivity, which drives the message bar. onDestroy undoes both registrations.
 */
package com.telrotra.android.presentation.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.telrotra.android.TelrotraApplication
import com.telrotra.android.R
import com.telrotra.android.common.custom.MessageBar
import com.telrotra.android.common.custom.bottom.BottomProgressSheetDialog
import com.telrotra.android.common.custom.popup.TelrotraPopUp
import com.telrotra.android.common.di.components.ApplicationComponent
import com.telrotra.android.common.di.components.BaseComponent
import com.telrotra.android.common.di.components.DaggerBaseComponent
import com.telrotra.android.common.di.modules.ActivityModule
import com.telrotra.android.common.extnFunctions.addProgress
import com.telrotra.android.common.helpers.AnalyticsHelper
import com.telrotra.android.common.helpers.ChatManager
import com.telrotra.android.common.helpers.LottieHelper
import com.telrotra.android.common.utils.LogUtils
import com.telrotra.android.data.entity.config.Config
import com.telrotra.android.data.entity.user.SessionState
import com.telrotra.android.data.entity.user.UserQuery
import com.telrotra.android.data.repository.local.PreferencesHelper
import com.telrotra.android.data.repository.local.UserPreferencesHelper
import com.telrotra.android.data.repository.remote.APIService
import com.telrotra.android.data.repository.remote.ConnectivityInterface
import com.telrotra.android.data.repository.remote.ConnectivityReceiver
import com.telrotra.android.data.repository.remote.NetworkStatusCallback
import com.telrotra.android.presentation.navigation.Navigator
import com.telrotra.android.presentation.registration.RegisterActivity
import com.lokalise.sdk.LokaliseContextWrapper
import com.lokalise.sdk.menu_inflater.LokaliseMenuInflater
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), ConnectivityInterface {

    /**
     * These injected fields are filled in onCreate, so reading them before super.onCreate has
     * returned throws an uninitialized-property exception.
     */
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var preferencesHelper: PreferencesHelper
    @Inject
    lateinit var userPreferencesHelper: UserPreferencesHelper
    @Inject
    lateinit var analyticsHelper : AnalyticsHelper

    /**
     * Built lazily by getBaseComponent and then reused for the life of this activity.
     */
    private var baseComponent: BaseComponent? = null

    var bottomProgressDialog: BottomProgressSheetDialog? = null

    /**
     * Progress pop-up added in onCreate; onBackPressed reads its visibility to block back
     * navigation while it shows.
     */
    private var progressView: TelrotraPopUp? = null

    private var connectivityManager: ConnectivityManager? = null

    private var connectivityReceiver: ConnectivityReceiver? = null

    /**
     * Assigned only on the network-callback branch of registerConnectivityReceiver;
     * unRegisterConnectivityReceiver reads it only when that branch ran.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * Set by the two-argument showProgress and reset to false whenever progress is hidden.
     */
    var isHardProgress=false

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    protected abstract fun layoutId(): Int

    private val TAG = BaseActivity::class.java.canonicalName

    /**
     * Finishes this activity on clear_activity_stack unless isMainActivity returns true. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    public var clearActivityStackReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!isMainActivity() && intent.action != null && intent.action!! == "clear_activity_stack") {
                finish()
            }
        }
    }

    /**
     * A non-null base context is wrapped with LokaliseContextWrapper; a null one is passed to
     * super unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
        } else {
            super.attachBaseContext(newBase)
        }

        LogUtils.debugLog(TAG, "attachBaseContext")
    }

    /**
     * Returns a new Lokalise inflater on every call instead of the platform one.
     */
    override fun getMenuInflater(): MenuInflater {
        return  LokaliseMenuInflater(this)
    }

    /**
     * helper to add fragment to stack
     */
    protected fun addFragmentToBackStack(containerViewId: Int, fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(containerViewId, fragment, fragment.javaClass.simpleName)
        fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
        fragmentTransaction.commit()
    }

    /**
     * helper to open a target fragment
     */
    protected fun addFragmentForResult(containerViewId: Int, toFragment: Fragment, fromFragment: Fragment?, requestCode: Int) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        toFragment.setTargetFragment(fromFragment, requestCode)
        fragmentTransaction.addToBackStack(toFragment.javaClass.simpleName)
        fragmentTransaction.add(containerViewId, toFragment, toFragment.javaClass.simpleName)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Cast fails if the application object is not a TelrotraApplication.
     */
    protected val applicationComponent: ApplicationComponent
        get() {
            return (application as TelrotraApplication).component
        }

    /**
     * Builds the component once from the application component and a fresh ActivityModule, then
     * returns the cached instance.
     */
    fun getBaseComponent(): BaseComponent {
        if (baseComponent == null) {
            baseComponent = DaggerBaseComponent.builder()
                    .applicationComponent(applicationComponent)
                    .activityModule(activityModule)
                    .build()
        }
        return baseComponent!!
    }

    /**
     * Creates a new ActivityModule on every read.
     */
    val activityModule: ActivityModule
        get() = ActivityModule(this)

    /**
     * Returns null when the current layout has no view with the warning_layout id.
     */
    fun getMessageBar(): MessageBar? {
        return findViewById<MessageBar?>(R.id.warning_layout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the analytics and preference calls that follow, since they
        // use the injected lateinit fields.
        TelrotraApplication.get(this).component.inject(this)

        getAnalytics().trackActivity(this);

        // The observer is tied to this activity's lifecycle; only INVALID reacts, and every other
        // state is ignored.
        userPreferencesHelper.sessionState.observe(this, Observer { sessionState ->
            when (sessionState) {
                SessionState.INVALID -> doSignOut()
                else -> {}
            }
        })

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(clearActivityStackReceiver, IntentFilter("clear_activity_stack"))
        // The layout must be set before the progress pop-up is added to it.
        setContentView(layoutId())

        progressView = addProgress(TelrotraPopUp(this@BaseActivity)) as TelrotraPopUp

        // Passes the default no-op callback, so this call only fills the cached height.
        calculateStatusBarHeight()
    }

    /**
     * Records the hard flag, then delegates to the one-argument overload.
     */
    fun showProgress(show: Boolean, isHardProgress:Boolean){
        this.isHardProgress=isHardProgress
        showProgress(show)
    }

    fun showProgress(show: Boolean) {

        if (show) {
            // The loader animation is looked up by the name "loader" among the Lottie files held
            // in preferences.
            progressView?.showProgress(this, LottieHelper.fromId(this, "loader", preferencesHelper.getLottieFiles()));
        } else {
            // Hiding always clears the hard flag, so a later one-argument showProgress(true)
            // leaves it false.
            isHardProgress = false;
            progressView?.hideProgress()
        }
    }


    /**
     * When online, dismisses the message bar; when offline, shows the offline text with type 0.
     * Does nothing if the layout has no message bar.
     */
    override fun onChangedConnectivity(internetON: Boolean) {
        getMessageBar()?.also {
            if (internetON) {
                it.dismiss()
            } else {
                it.setText(getString(R.string.offline))
                it.setType(0)
                it.show()
            }
        }
    }

    override fun onBackPressed() {
        // Fragments get the back press first; otherwise the default runs unless the progress
        // pop-up is visible, in which case the press is swallowed.
        if (BaseFragment.handleBackPressed(supportFragmentManager)) {
            // Handled by a fragment
        } else {
            if(progressView ==null){
                super.onBackPressed()
            }else if(progressView?.visibility==View.VISIBLE){
            }else{
                super.onBackPressed()
            }
        }
    }

    /**
     * Clears the title, shows the up arrow only when backVisible is true, and picks the white or
     * black back icon.
     */
    protected open fun setUpToolbar(toolbar: Toolbar?, backVisible: Boolean, whiteIndicator:Boolean) {
        this.setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(backVisible)
        supportActionBar?.setDisplayShowHomeEnabled(backVisible)
        supportActionBar?.setHomeAsUpIndicator(if(whiteIndicator)R.mipmap.ic_back_white else R.mipmap.ic_back_black)
    }

    /**
     * Subclasses return true to survive the clear_activity_stack broadcast.
     */
    protected open  fun isMainActivity():Boolean{
        return false
    }

    /**
     * When the current orientation is not portrait, requests portrait on every API level except 26
     * (O), where the request is skipped. An IllegalStateException is logged, not rethrown.
     */
    override fun onResume() {
        super.onResume()
        val resources = this.resources
        val orientation = resources.configuration.orientation
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            try {
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                    this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            } catch (e: IllegalStateException) {
                LogUtils.errorLog(this,e.message)
            }

        }
    }

    /**
     * Connectivity listeners are removed before the stack receiver, and super runs last.
     */
    override fun onDestroy() {
        unRegisterConnectivityReceiver()
        unregisterReceiver(clearActivityStackReceiver)
        super.onDestroy()
    }

    /**
     * Delivered to the receiver of every living BaseActivity, each of which finishes unless it is
     * the main activity.
     */
    public fun clearActivityStack() {
        sendBroadcast(Intent("clear_activity_stack"))
    }

    /**
     * On N and above it listens to the default network. From LOLLIPOP up to N it registers a
     * callback for a default NetworkRequest. Below LOLLIPOP, or when the manager is null, it falls
     * back to a CONNECTIVITY_ACTION receiver. Each path is constructed with this activity as its
     * listener.
     */
    protected fun registerConnectivityReceiver() {
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // For LOLLIPOP and above, only if manager != null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && connectivityManager != null) {
            networkCallback = NetworkStatusCallback(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.registerDefaultNetworkCallback(networkCallback)
            } else {
                val builder = NetworkRequest.Builder()
                connectivityManager?.registerNetworkCallback(builder.build(), networkCallback)
            }
        } else {
            // For older build versions, use BroadcastReceiver
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            connectivityReceiver = ConnectivityReceiver(this)
            registerReceiver(connectivityReceiver, intentFilter)
        }
    }

    /**
     * Mirrors registration: a registered receiver takes precedence, otherwise the network callback
     * is removed. Nothing happens if registration never ran.
     */
    private fun unRegisterConnectivityReceiver() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver)
        } else if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * Parses the stored user JSON with the shared Gson. A NullPointerException erases the stored
     * info and yields null, and a null result is logged.
     */
    fun getUserFromPrefs(): UserQuery? {
        var user: UserQuery? = null
        try {
            user = APIService.Creator.gson.fromJson(userPreferencesHelper.userInfo, UserQuery::class.java)
        } catch (ignored: NullPointerException) {
            userPreferencesHelper.saveUserInfo(null)
        }

        if (user == null) {
            LogUtils.debugLog(this, "No user logged in.")
        }

        return user
    }

    /**
     * Same parsing as getUserFromPrefs for config, but a null result is not logged.
     */
    fun getConfigFromPrefs(): Config? {
        var config: Config? = null
        try {
            config = APIService.Creator.gson.fromJson(preferencesHelper.getConfigInfo(), Config::class.java)
        } catch (ignored: NullPointerException) {
            preferencesHelper.saveConfigInfo(null)
        }

        return config
    }

    /**
     * Only clears both preference stores; it does not navigate.
     */
    fun signOutUser() {
        preferencesHelper.clear()
        userPreferencesHelper.clear()
    }

    /**
     * Returns early inside RegisterActivity, which it would otherwise restart. Elsewhere it closes
     * chat, finishes every activity in the affinity, and starts registration in a fresh cleared
     * task.
     */
    private fun doSignOut() {
        if (this is RegisterActivity) return
        ChatManager.closeChat();
        setResult(Activity.RESULT_CANCELED)
        finishAffinity()
        startActivity(RegisterActivity.getCallingIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun getAnalytics() : AnalyticsHelper{
        return  analyticsHelper;
    }

    /**
     * A cached non-zero height is handed to onFinish at once. Otherwise an insets listener on the
     * root view stores the top inset and calls onFinish each time insets apply. For example, a
     * cached 0 installs the listener; an inset of 63 stores 63, and the next call returns 63
     * immediately.
     */
    fun calculateStatusBarHeight(onFinish: (Int) -> Unit = {}) {
        if (preferencesHelper.statusBarHeight != 0) {
            onFinish(preferencesHelper.statusBarHeight)
            return
        }
        with(this.window.decorView) {
            ViewCompat.setOnApplyWindowInsetsListener(this.rootView, object : OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                    preferencesHelper.statusBarHeight = insets.systemWindowInsetTop
                    onFinish(insets.systemWindowInsetTop)
                    return insets
                }
            })
        }
    }
}
