/*
 * Runs the clock-in screen on a map: it ticks an on-screen clock, keeps the latest location from
 * the map callbacks, lets the user pick one photo, uploads it and sends a clock-in record through
 * the presenter. A picked photo is scaled, saved as a JPEG, previewed with Glide and uploaded. On
 * success the upload's remark is stored in picUrl, which the punch button later sends as photoUrl.
 * The location kept by onLocationSuccess is read only at punch time, so punching before a fix
 * sends an empty coordinate and address. The host activity supplies the album request code and the
 * task fields.
 */
package com.telvivio.furniture.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.amap.api.maps2d.model.BitmapDescriptor
import com.quarinex.album.AlbumMediaOptions
import com.quarinex.common.base.BSMapFragment
import com.quarinex.common.dialog.BaseConfirmDialog
import com.telvivio.furniture.R
import com.telvivio.furniture.activity.FurniturePunchClockActivity
import com.telvivio.furniture.model.FurnitureUpdatePunchClock
import com.telvivio.furniture.presenter.FPunchClockMapPresenter
import com.telvivio.furniture.presenter.FPunchClockMapView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import album.AlbumManager
import app.common3.BitmapUtils
import app.dialog.listener.DialogActionListener
import app.location.LocationInfo
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import app.media.AppPathManager
import app.upload.FileUpDownloadApi
import app.upload2.FileType
import app.upload2.UploadItem
import app.upload3.UploadListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class FurniturePunchClockFragment : BSMapFragment<FPunchClockMapView, FPunchClockMapPresenter>(), FPunchClockMapView, View.OnClickListener, BSMapFragment.MapLocationCallback {

    /**
     * Album picker limited to a single photo, with the camera entry shown; built on first use from
     * the ll_select_pic click.
     */
    private val albumOptions by lazy {
        AlbumMediaOptions.Builder()
            .setPickPhoto(false)
            .setPickVideo(false)
            .setMixedMode()
            .setPhotoOnly()
            .setMaxCount(1)
            .setShowCamera()
            .build()
    }

    /**
     * Last fix delivered by onLocationSuccess; null until then, and the error and permission
     * callbacks leave it unchanged.
     */
    private var location: LocationInfo? = null
    /**
     * Sent as photoUrl on punch; filled from the finished upload's remark and cleared on upload
     * failure or confirmed deletion.
     */
    private var picUrl: String? = null
    /**
     * Clock timer subscription, assigned in onViewCreated and disposed in onDestroy.
     */
    lateinit var disposable: Disposable
    /**
     * Time shown in tv_clock; it starts at the fragment's creation time and is only advanced by
     * the timer, never reread from the system clock.
     */
    val calendar = Calendar.getInstance(Locale.CHINA)

    override fun createPresenter(): FPunchClockMapPresenter {
        return FPunchClockMapPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.furniture_punch_clock_fragment
    }

    override fun getLocationDrawable(): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.furniture_map_car_location)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.ll_select_pic).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_del_pic).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ll_punch_btn).setOnClickListener(this)
        setListener(this)
        // Ticks the displayed clock forward once per second
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { aLong ->
                calendar.add(Calendar.SECOND, 1)
                // Example: a calendar at 09:59:59 becomes 10:00:00 on the next tick and is shown
                // as "10:00:00". The first tick fires 1000 ms after subscribing, and timer errors
                // go to an empty consumer.
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val min = calendar.get(Calendar.MINUTE)
                val sec = calendar.get(Calendar.SECOND)
                requireView().findViewById<TextView>(R.id.tv_clock).text =
                    java.lang.String.format("%02d:%02d:%02d", hour, min, sec)
            }, Consumer { })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the activity's ALBUM_PICTURE request is handled, and the result code is not
        // checked; nothing changes unless the intent yields a photo.
        if (requestCode == (activity as FurniturePunchClockActivity).ALBUM_PICTURE) {
            val photo = AlbumManager.getFirstPhotoFromIntent(data)
            if (photo != null) {
                // The preview card replaces the picker before the upload starts, so the image
                // stays visible while it uploads.
                requireView().findViewById<CardView>(R.id.cv_pic_detail).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_select_pic).visibility = View.GONE
                // The picked image is scaled and written to a fresh .jpg path; that same local
                // file is both previewed and uploaded.
                val bitmap = BitmapUtils.loadScaledBitmap(activity, photo.mediaUriOfPath)
                val picturePath = AppPathManager.getPicturePath(activity, null, ".jpg")
                BitmapUtils.saveBitmapAsJpeg(bitmap, picturePath)
                Glide.with(context)
                    .load(picturePath)
                    .placeholder(R.drawable.icon_user_avatar) //占位图
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(requireView().findViewById<ImageView>(R.id.iv_pic))

                FileUpDownloadApi.getInstance()
                    .uploadManager.uploadFileSimple(
                    FileType.PHOTO,
                    picturePath,
                    object : UploadListener {
                        override fun onUploadTaskCreated(
                            item: UploadItem?,
                            taskId: String?
                        ) {

                        }

                        override fun onUploadProgress(
                            item: UploadItem?,
                            current: Long,
                            total: Long,
                            percent: Int
                        ) {
                            // Shows the loading indicator on every progress event; the success and
                            // failure callbacks both hide it.
                            showLoadingProgress()
                        }

                        // On failure the preview is hidden, the picker is shown again and picUrl
                        // is cleared.
                        override fun onUploadFailed(code: Int, error: String?) {
                            hideLoadingProgress()
                            showToast("上传失败")
                            picUrl = null
                            requireView().findViewById<CardView>(R.id.cv_pic_detail).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_select_pic).visibility =
                                View.VISIBLE
                        }

                        override fun onUploadSucceed(item: UploadItem?) {
                            hideLoadingProgress()
                            // The finished item's remark becomes picUrl through
                            // showPunchClockError; a null item leaves picUrl null.
                            showPunchClockError(item?.remark)
                        }

                        override fun onUploadCanceled(item: UploadItem?) {

                        }
                    })
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_select_pic -> {
                AlbumManager.newBuilder()
                    .setOptions(albumOptions)
                    .start(activity, (activity as FurniturePunchClockActivity).ALBUM_PICTURE)
            }

            // Deletion asks for confirmation first; only onConfirm clears picUrl and swaps the
            // preview back to the picker.
            R.id.iv_del_pic -> {
                BaseConfirmDialog.ofFullOptions(
                    "是否确认删除？",
                    true,
                    true,
                    "取消",
                    "确定",
                    object : DialogActionListener {
                        override fun onConfirm() {
                            picUrl = null
                            requireView().findViewById<CardView>(R.id.cv_pic_detail).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_select_pic).visibility =
                                View.VISIBLE

                        }

                        override fun onCancel() {}
                    }).show(activity!!.supportFragmentManager, null)
            }

            // Runs only when the host is FurniturePunchClockActivity; otherwise the tap does
            // nothing.
            R.id.ll_punch_btn -> {
                if (activity is FurniturePunchClockActivity) {
                    val act = activity as FurniturePunchClockActivity
                    // Null activity fields default to an empty string or empty list, and photoUrl
                    // stays null if no upload succeeded. The coordinate is longitude then
                    // latitude, joined by a comma: 120.1 and 30.2 give "120.1,30.2", and with no
                    // location yet it is just ",".
                    val clock = FurnitureUpdatePunchClock(
                        act.deliveryTaskId ?: "",
                        customerTel = act.customerTel ?: "",
                        photoUrl = picUrl,
                        coordinate = "${location?.longitude ?: ""},${location?.latitude ?: ""}",
                        address = "${location?.address ?: ""}",
                        wholesalerId = act.wholesalerId ?: "",
                        contractIdList = act.contractIdList ?: listOf(),
                        driverWorkerId = act.driverWorkerId ?: "",
                        driverWorkerName = act.driverWorkerName ?: "",
                        remarks = ""
                    )
                    getPresenter()?.updatePunchClock(clock)
                }
            }
        }
    }

    /**
     * Stops the clock timer so it no longer writes to tv_clock after the fragment is destroyed.
     */
    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes the saved address and clock-in time to the host activity, which shows the success
     * state.
     */
    override fun showPunchClockSaved(address: String, clockInTime: String) {
        (activity as FurniturePunchClockActivity).showPunchSuccess(address, clockInTime)
    }

    /**
     * Any string arriving here, null included, replaces picUrl and is sent as photoUrl on the next
     * punch.
     */
    override fun showPunchClockError(msg: String?) {
        picUrl = msg
    }

    /**
     * Keeps the fix for the next punch, shows its address and enables the location icon.
     */
    override fun onLocationSuccess(locationInfo: LocationInfo?) {
        location = locationInfo
        requireView().findViewById<TextView>(R.id.tv_location).text = location?.address ?: ""
        requireView().findViewById<ImageView>(R.id.iv_location).isEnabled = true
    }

    /**
     * A denied permission shows a fixed message and disables the icon, but any earlier location is
     * kept, so a punch still sends the last known fix.
     */
    override fun onPermissionDenied(msg: String?) {
        requireView().findViewById<TextView>(R.id.tv_location).text = "没有开启定位权限"
        requireView().findViewById<ImageView>(R.id.iv_location).isEnabled = false
    }

    /**
     * Location errors show the error text and disable the icon, again keeping any previous fix.
     */
    override fun onLocationError(msg: String?) {
        requireView().findViewById<TextView>(R.id.tv_location).text = msg
        requireView().findViewById<ImageView>(R.id.iv_location).isEnabled = false
    }
}
