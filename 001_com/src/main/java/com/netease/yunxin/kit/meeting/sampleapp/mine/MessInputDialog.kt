/*
 * Bottom popup for changing the nickname. OK rejects a blank entry with a toast; otherwise it
 * writes the name into the view model's cached user, sends it as nick_name through modifyInfo, and
 * closes. Cancel only closes.
 */
package com.netease.yunxin.kit.meeting.sampleapp.mine

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.netease.yunxin.kit.meeting.sampleapp.R
import com.cydario.commonlib.helper.logger.toast
import com.cydario.commonlib.widget.ClearEditText

class MessInputDialog(context:Context,val viewModel: MineViewModel):BottomPopupView(context) {


    override fun getImplLayoutId(): Int =R.layout.mess_op_input_pass_layout


    override fun onCreate() {
        super.onCreate()
        val etName=findViewById<ClearEditText>(R.id.etName)
        findViewById<TextView>(R.id.tvOk).setOnClickListener {
             val nickname=etName.text.toString()
             if(nickname.isBlank()){
                 context.toast("请填写昵称")
                 return@setOnClickListener
             }
            // The cached user is updated before the request is sent, and whether the request
            // succeeds is not checked here.
            viewModel.user?.nick_name = nickname
             viewModel.modifyInfo(hashMapOf("nick_name" to nickname))
             dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener{
            dismiss()
        }
    }

}
