/*
 * Shows and edits the avatar and nickname of the user held by MineViewModel. Picking an image
 * calls uploadImg. When the upload result reaches uiState, its path becomes the new headimgurl and
 * is sent through modifyInfo. When modifyInfo reports success, the user is saved with
 * putLoginUserInfo and the views are refreshed. The nickname is edited in a MessInputDialog that
 * shares this view model.
 */
package com.netease.yunxin.kit.meeting.sampleapp.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.yunxin.kit.meeting.sampleapp.R
import com.cydario.baselib.base.activity.BaseActivity
import com.cydario.baselib.help.ToolBarOptions
import com.cydario.commonlib.helper.ext.putLoginUserInfo
import com.cydario.commonlib.helper.logger.toast
import com.cydario.commonlib.tri.loader.ZMImageLoader
import com.cydario.commonlib.tri.loader.selectImage
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.lxj.xpopup.XPopup

class UserInfoActivity : BaseActivity<MineViewModel>() {
    private val ivAvatar by lazy {
        findViewById<RoundedImageView>(R.id.ivAvatar)
    }

    private val tvNickname by lazy {
        findViewById<TextView>(R.id.tv_nickname)
    }

    override fun createObserver() {
        // The state current at subscription time is kept. LiveData replays it to the new observer,
        // and this check stops that old value from repeating a success toast or an upload.
        val handledState = mViewModel.uiState.value
        mViewModel.uiState.observe(this) {
            if (it.showProgress) {
                showLoading()
            }
            // The comparison uses identity, so a new state object with the same flags still counts
            // as a fresh result.
            if (it.modifyInfo && it !== handledState) {
                dismissLoading()
                mViewModel.user?.let { user -> putLoginUserInfo(user) }
                updateInfo()
                toast("修改成功")
            }

            // The reply must hold a string path. The URL is set on the local user first, so
            // updateInfo shows it once modifyInfo succeeds.
            if (it !== handledState) it.uploadImgSuccess?.let { json ->
                dismissLoading()
                val url = json.get("path").asString
                mViewModel.user?.headimgurl = url
                val hashMap = HashMap<String, String>()
                hashMap["headimgurl"] = url
                mViewModel.modifyInfo(hashMap)
            }

            // Errors are not checked against handledState, so a replayed error state shows its
            // toast again.
            it.showError?.let { msg ->
                dismissLoading()
                toast(msg)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mess_activity_user_info_layout
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks end here.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                val pathList = PictureSelector.obtainMultipleResult(data)
                // An empty list returns at once. A null list also does nothing, because forEach is
                // skipped.
                if (pathList?.isEmpty() == true) return
                pathList?.forEach {
                    // On Android 10 and above, a non-blank crop path is used first and the
                    // compressed path is the fallback. Below Android 10, the compressed path is
                    // always used.
                    val path =
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            if (!it.cutPath.isNullOrBlank()) {
                                it.cutPath
                            } else {
                                it.compressPath
                            }
                        } else it.compressPath
                    // Each returned item starts its own upload.
                    mViewModel.uploadImg(path)
                }
            }

            else -> {}
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val options = ToolBarOptions()
        options.titleString = "个人资料"
        setToolBar(options)
        updateInfo()

        // The popup ignores taps outside it and is destroyed on dismiss, so each tap builds a
        // fresh dialog.
        findViewById<LinearLayout>(R.id.nameLayout).setOnClickListener {
            val pop = XPopup.Builder(this)
            pop.isDestroyOnDismiss(true)
            pop.dismissOnTouchOutside(false)
            val dialog = MessInputDialog(this, mViewModel)
            pop.asCustom(dialog)
            dialog.show()
        }
        findViewById<RelativeLayout>(R.id.avatarLayout).setOnClickListener {
            selectImage(1, true)
        }

    }

    /**
     * Does nothing while no user is loaded. It runs at start and again after each successful
     * modify.
     */
    private fun updateInfo() {
        mViewModel.user?.let {
            val builder = ZMImageLoader.Builder()
            builder.target = ivAvatar
            builder.url = it.headimgurl
            builder.build()
            tvNickname.text = it.nick_name
        }
    }
}
