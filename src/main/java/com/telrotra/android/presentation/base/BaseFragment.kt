/*
 * Base fragment that hands messages, progress, analytics and the stored user and config to the
 * host activity when it is a BaseActivity; otherwise these calls do nothing or return null.
 * Subclasses build their view in inflateView. That method must call bindLayout, because
 * onDestroyView unbinds the lateinit unbinder and throws if it was never set. The host is stored
 * as FragmentNavigation in onAttach and onCreateView, and cleared in onDestroyView. Back presses
 * pass down the child fragment tree through the companion's handleBackPressed: visible children
 * are asked before this fragment pops its own child back stack.
 */
package com.telrotra.android.presentation.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.telrotra.android.common.custom.MessageBar
import com.telrotra.android.common.custom.bottom.BottomProgressSheetDialog
import com.telrotra.android.common.di.HasComponent
import com.telrotra.android.common.helpers.AnalyticsHelper
import com.telrotra.android.common.utils.FragNavTransactionOptions
import com.telrotra.android.common.utils.LogUtils
import com.telrotra.android.common.utils.UiUtils
import com.telrotra.android.data.entity.config.Config
import com.telrotra.android.data.entity.user.UserQuery
import com.telrotra.android.data.repository.local.PreferencesHelper
import com.telrotra.android.data.repository.local.UserPreferencesHelper
import com.telrotra.android.presentation.navigation.Navigator
import javax.inject.Inject

abstract class BaseFragment : BaseFragmentImpl() {

    var fragmentTitle: String? = null

    @Inject
    protected lateinit var navigator: Navigator

    /**
     * Only bindLayout assigns this, and onDestroyView reads it, so inflateView has to go through
     * bindLayout.
     */
    protected lateinit var unbinder: Unbinder

    /**
     * Holds the host context only when it implements FragmentNavigation; stays null under any
     * other host.
     */
    var mFragmentNavigation: BaseFragment.FragmentNavigation? = null

    protected fun bindLayout(inflater: LayoutInflater, layout: Int, container: ViewGroup?, attachToRoot: Boolean): View {
        val view = inflater.inflate(layout, container, attachToRoot)
        // ButterKnife binds this fragment's annotated fields to the new view, and the returned
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view)

        return view
    }

    /**
     * The returned view is passed straight back from onCreateView, so a null result gives the
     * fragment no view.
     */
    protected abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View?


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (context as? BaseFragment.FragmentNavigation)?.let { mFragmentNavigation = it }
        // The link to the host is refreshed before inflating, so subclasses can already use it
        // inside inflateView.
        return inflateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracking runs on every onViewCreated, so each time the view is recreated it is reported
        // again.
        activity?.let { pActivity ->
            if ((pActivity is BaseActivity))
            pActivity.getAnalytics().trackFragment(this)
        }

        // A subclass hook that runs after analytics tracking; it does nothing by default.
        onSkipApp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is BaseFragment.FragmentNavigation) {
            mFragmentNavigation = context
        }
    }

    override fun updateView(obj: Any?) {
        // Null updates are dropped without logging.
        obj?.let { LogUtils.debugLog(this, "Updated: $obj") }
    }

    open fun onChangedConnectivity(internetON: Boolean): Boolean {
        return false
    }

    /**
     * Clears the general preferences first, then the user preferences; navigation and activity
     * state are left as they are.
     */
    fun signOutUser(preferencesHelper: PreferencesHelper, userPreferencesHelper: UserPreferencesHelper) {
        preferencesHelper.clear()
        userPreferencesHelper.clear()
    }

    open fun onHuaweiDevice() {

    }

    open fun canGoBack() : Boolean {
        return true
    }

    open fun onSkipApp(){

    }

    /**
     * Returns null whenever the fragment is detached, because a null activity fails the
     * BaseActivity check.
     */
    fun getUserFromPrefs() : UserQuery? =
            if(this@BaseFragment.activity is BaseActivity)
                (this@BaseFragment.activity as BaseActivity).getUserFromPrefs()
            else
                null


    fun getConfigFromPrefs() : Config? =
            if(this@BaseFragment.activity is BaseActivity)
                (this@BaseFragment.activity as BaseActivity).getConfigFromPrefs()
            else
                null

    fun getAnalytics() : AnalyticsHelper? =
            if(this@BaseFragment.activity is BaseActivity)
                (this@BaseFragment.activity as BaseActivity).getAnalytics()
            else
                null

    /**
     * Replaces the activity's dialog and shows its progress at once; under any other host the
     * dialog is never shown.
     */
    fun setBottomProgressDialog(dialog: BottomProgressSheetDialog) {
        val activity = this@BaseFragment.activity
        if(activity is BaseActivity){
            activity.bottomProgressDialog = dialog
            activity.bottomProgressDialog?.showProgress(true)
        }
    }

    fun getBottomProgressDialog() : BottomProgressSheetDialog? {
        if(this@BaseFragment.activity is BaseActivity){
            return (this@BaseFragment.activity as BaseActivity).bottomProgressDialog
        }
        return null
    }

    /**
     * The bar belongs to the activity and is reused, so every overload hides its action button
     * first; a button left from an earlier message would otherwise stay visible.
     */
    fun showSnackMessage(message: String, @MessageBar.Type type: Int) {
        if (this@BaseFragment.activity is BaseActivity) {
            val snackMsg = (this@BaseFragment.activity as BaseActivity).getMessageBar()
            snackMsg?.let { bar ->
                val manageBtn = bar.getActionBtn()
                manageBtn.visibility = View.GONE
                bar.setText(message)
                bar.setType(type)
                bar.show()
            }

        }
    }

    /**
     * The duration goes unchanged to MessageBar.show, which defines its unit.
     */
    fun showSnackMessage(message: String, @MessageBar.Type type: Int, duration: Int) {
        if (this@BaseFragment.activity is BaseActivity) {
            val snackMsg = (this@BaseFragment.activity as BaseActivity).getMessageBar()
            snackMsg?.let { bar ->
                val manageBtn = bar.getActionBtn()
                manageBtn.visibility = View.GONE
                bar.setText(message)
                bar.setType(type)
                bar.show(duration)
            }

        }
    }

    fun showSnackMessage(message: Int, @MessageBar.Type type: Int) {
        if (this@BaseFragment.activity is BaseActivity) {
            val snackMsg = (this@BaseFragment.activity as BaseActivity).getMessageBar()
            snackMsg?.let { bar ->
                val manageBtn = bar.getActionBtn()
                manageBtn.visibility = View.GONE
                // The !! cannot fail here because the activity has just passed the BaseActivity
                // check.
                bar.setText(this@BaseFragment.activity!!.getString(message))
                bar.setType(type)
                bar.show()
            }

        }
    }

    fun showSnackMessage(message: Int, @MessageBar.Type type: Int, duration : Int) {
        if (this@BaseFragment.activity is BaseActivity) {
            val snackMsg = (this@BaseFragment.activity as BaseActivity).getMessageBar()
            snackMsg?.let { bar ->
                val manageBtn = bar.getActionBtn()
                manageBtn.visibility = View.GONE
                bar.setText(this@BaseFragment.activity!!.getString(message))
                bar.setType(type)
                bar.show(duration)
            }

        }
    }

    fun getSnackMessage() : MessageBar? {
        if(this@BaseFragment.activity is BaseActivity){
            return (this@BaseFragment.activity as BaseActivity).getMessageBar()
        }
        return null
    }

    fun dismissSnackMessage() {
        if(this@BaseFragment.activity is BaseActivity){
            val messageBar = (this@BaseFragment.activity as BaseActivity).getMessageBar()
            messageBar?.dismiss()
        }
    }

    /**
     * Works on any bar the caller kept; null is ignored.
     */
    fun dismissSnackMessage(snackBar : MessageBar?) {
        snackBar?.dismiss()
    }

    protected fun debugLog(message: String) {
        LogUtils.debugLog(this, message)
    }

    protected fun errorLog(message: String) {
        LogUtils.errorLog(this, message)
    }

    protected fun clearActivityStack(){
        if(this@BaseFragment.activity is BaseActivity){
            (this@BaseFragment.activity as BaseActivity).clearActivityStack()
        }
    }

    protected fun <C> getComponent(componentType: Class<C>): C {
        // The casts are unchecked: a null activity, a host that does not implement HasComponent,
        // or a component of another type each throws.
        return componentType.cast((activity as HasComponent<C>?)!!.component)
    }

    override fun onDestroyView() {
        // The navigation link is set in onAttach and again in onCreateView, and cleared when the
        // view is destroyed.
        mFragmentNavigation = null
        // Unbinds before super so the views are released while the fragment still owns them.
        unbinder.unbind()
        super.onDestroyView()
    }

    /**
     * BackPress handling, (relevant fragment gets the priority)
     *
     * @return true if backpress is consumed in one of the inner fragments, false if not.
     */
    protected open fun onBackPressed(): Boolean {
        //first child fragment gets the priority, if it has included backstack or extra children fragments then those gets priority
        if (handleBackPressed(childFragmentManager)) {
            return true
        }
        // Example: a visible child A has one entry on its own child back stack. A's children
        // consume nothing, A pops that entry and returns true, and this parent then returns true
        // without touching its own stack.
        if (getUserVisibleHint()) {
            //finally itself
            if (childFragmentManager.backStackEntryCount > 0) {
                // popBackStack runs asynchronously; true is returned as soon as the pop is
                // scheduled.
                childFragmentManager.popBackStack()
                return true
            }
        }
        return false
    }

    /**
     * Ties the soft keyboard to focus and moves focus forward on the IME Next action.
     */
    fun addFocusListenerForSoftKeyboard(editText : EditText){
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(!hasFocus){
                UiUtils.hideSoftKeyboard(v,editText.context)
            } else {
                UiUtils.showSoftKeyboard(v,editText.context)
            }
        }

        editText.setOnEditorActionListener { v, actionId, event ->
            if(event == null) {
                if(actionId == EditorInfo.IME_ACTION_NEXT){
                    // Marks the field as left by Next before focus moves on.
                    editText.tag = "next"
                    // This searches rightward from the field; when no view is found, focus stays
                    // where it is.
                    val nextFocusView = editText.focusSearch(View.FOCUS_RIGHT)
                    nextFocusView?.requestFocus()
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }

    }

    protected fun showProgress(show: Boolean, isHardProgress : Boolean) {
        (activity as? BaseActivity)?.showProgress(show, isHardProgress)
    }


    /**
     * Unlike the nullable getters above, this cast throws when the activity is null or is not a
     * BaseActivity.
     */
    val preferencesHelper: PreferencesHelper
        get() = (activity as BaseActivity).preferencesHelper

    val userPreferencesHelper: UserPreferencesHelper
        get() = (activity as BaseActivity).userPreferencesHelper

    protected fun showProgress(show: Boolean) {
        (activity as? BaseActivity)?.showProgress(show)
    }

    /**
     * Implemented by the host so fragments can ask it to push or add other fragments.
     */
    interface FragmentNavigation {
        fun pushFragment(fragment: Fragment, transactionOptions: FragNavTransactionOptions)
        fun addFragment(toFragment: Fragment, @Navigator.FragBackstack requestCode: Int)
    }

    companion object {

        /**
         * @param fm the FragmenTManager of parent fragment
         * @return true if backpress is consumed in one of the inner fragments, false if not.
         */
        fun handleBackPressed(fm: FragmentManager?): Boolean {
            // A null manager consumes nothing.
            if (fm != null) {
                for (frag in fm.fragments) {
                    // Children are asked in list order, and the first that consumes stops the
                    // loop; each child first asks its own children through the same method.
                    if (frag != null && frag.isVisible && frag is BaseFragment && frag.onBackPressed())
                        return true
                }
            }
            return false
        }
    }


}
