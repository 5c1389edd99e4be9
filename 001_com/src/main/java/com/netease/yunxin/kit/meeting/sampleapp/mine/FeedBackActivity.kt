/*
 * Feedback screen that takes a text report and up to six images. The view model's listImage holds
 * image paths plus a trailing empty string that stands for the "add photo" cell. Tapping that cell
 * opens the picker for the slots still free, and onActivityResult uploads each chosen file. The
 * uiState observer inserts each returned path before the placeholder and drops the placeholder
 * once six images are present. Deleting an image brings the placeholder back.
 */
package com.netease.yunxin.kit.meeting.sampleapp.mine

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.yunxin.kit.meeting.sampleapp.R
import com.netease.yunxin.kit.meeting.sampleapp.databinding.ActivityFeedBackLayoutBinding
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.cydario.baselib.base.activity.BaseDbActivity
import com.cydario.baselib.help.ToolBarOptions
import com.cydario.baselib.other.isEmptyBase
import com.cydario.commonlib.helper.dip2px
import com.cydario.commonlib.helper.getKtxColor
import com.cydario.commonlib.helper.ext.invisible
import com.cydario.commonlib.helper.ext.visible
import com.cydario.commonlib.helper.logger.toast
import com.cydario.commonlib.tri.loader.ZMImageLoader
import com.cydario.commonlib.tri.loader.selectImage
import com.cydario.commonlib.widget.GridItemDecoration

class FeedBackActivity:BaseDbActivity<MineViewModel,ActivityFeedBackLayoutBinding>() {

    override fun getLayoutId(): Int= R.layout.activity_feed_back_layout

    override fun onBindViewModel(binding: ActivityFeedBackLayoutBinding) {
        binding.viewModel=mViewModel
        mViewModel.reportContent.observe(this){
            // Builds the counter shown under the text box, e.g. a 12-character report gives
            // "12/100".
            mViewModel.countText.value = "${it.length}/100"
        }
        binding.mRecyclerView.layoutManager= GridLayoutManager(this,3)
        binding.mRecyclerView.addItemDecoration(
            GridItemDecoration(dip2px(12f), dip2px(8f),
                getKtxColor(R.color.color_ffffff), false))
        binding.mRecyclerView.adapter=adapter
        // The view model can outlive this activity, so the placeholder is only seeded into an
        // empty list; otherwise a second add cell would appear.
        if(mViewModel.listImage.isEmpty()){
            mViewModel.listImage.add("")
        }
        // Later code changes listImage in place and then calls notifyDataSetChanged, so the
        // adapter has to display this same list.
        adapter.setNewInstance(mViewModel.listImage)
        adapter.setOnItemChildClickListener { _, view, position ->
            if(view.id == R.id.ivDelete){
                mViewModel.listImage.removeAt(position)
                // The placeholder is only missing when six images fill the grid. Deleting one then
                // leaves size 5 with no "", so the add cell is appended again.
                if(mViewModel.listImage.size == 5 && !mViewModel.listImage.contains("")){
                    mViewModel.listImage.add("")
                }
               adapter.notifyDataSetChanged()
            }else if(view.id == R.id.ivImage){
                 // Only the placeholder cell opens the picker. 7 minus the size is the number of
                 // images still allowed, e.g. two images plus the placeholder gives 7 - 3 = 4.
                 if(mViewModel.listImage[position].isEmptyBase()){
                     selectImage(7- mViewModel.listImage.size)
                 }
            }
        }
    }

    override fun createObserver() {
        // observe delivers the current value as soon as it starts, so the state present now is
        // remembered. That upload result is then not inserted a second time, e.g. after the
        // activity is recreated.
        val handledState = mViewModel.uiState.value
        mViewModel.uiState.observe(this){
            if (it.showProgress){
                showLoading()
            }
            if(it.addReport){
              dismissLoading()
              toast("反馈成功")
                finish()
            }
            if (it !== handledState) it.uploadImgSuccess?.let {json->
                dismissLoading()
                val path=json["path"].asString
                // Inserts before the placeholder, so [a, ""] becomes [a, b, ""].
                mViewModel.listImage.add(mViewModel.listImage.size-1,path)
                // With six images the list is [six paths, ""], size 7. Removing index 6 drops the
                // placeholder, so no more images can be added.
                if(mViewModel.listImage.size>=7){
                    mViewModel.listImage.removeAt(6)
                }
              adapter.notifyDataSetChanged()
            }
            it.showError?.let {str->
                dismissLoading()
                toast(str)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored.
        if(resultCode!= Activity.RESULT_OK){
            return
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
             val selectList = PictureSelector.obtainMultipleResult(data) ?: return
             if (selectList.isEmpty()) return
            for(item in selectList){
                // On Android Q and later, androidQToPath is used when it is non-blank; otherwise
                // the code falls back to path.
                val path=if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    if(item.androidQToPath.isNullOrBlank()){
                        item.path
                    }else{
                        item.androidQToPath
                    }
                }else{
                    item.path
                }
                // Each selected image is uploaded separately, and each result comes back on its
                // own through uiState.
                mViewModel.uploadImg(path)
            }
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val options = ToolBarOptions()
        options.titleString = "意见反馈"
        setToolBar(options)
    }

    private val adapter =
        object :BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_layout){
            init {
                // These child views send their clicks to the listener set in onBindViewModel.
                addChildClickViewIds(R.id.ivDelete)
                addChildClickViewIds(R.id.ivImage)
            }
            override fun convert(holder: BaseViewHolder, item: String) {
                val ivImage=holder.getView<RoundedImageView>(R.id.ivImage)
                  val ivDelete=holder.getView<ImageView>(R.id.ivDelete)
                   // A real path shows the image and the delete button. The placeholder shows the
                   // photo icon and hides delete with invisible, which keeps the cell's layout
                   // unchanged.
                   if(!item.isEmptyBase()){
                        ivDelete.visible()
                        ZMImageLoader.Builder().run {
                            target = ivImage
                            url = item
                            build()
                        }
                   }else{
                       ivDelete.invisible()
                       ivImage.setImageResource(R.mipmap.report_ico_photo)
                   }
            }
        }
}
