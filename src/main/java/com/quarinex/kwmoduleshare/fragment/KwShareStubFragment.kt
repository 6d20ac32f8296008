/*
 * Shows a caller-supplied inner fragment inside a share dialog and sends share actions to channel
 * objects looked up by string keys. setShareParamBox must run before onCreate, as newInstance
 * ensures. onCreate then fills handlerMap from the inherited channels, onActivityCreated
 * subscribes to keys pushed by a LegacyShareProvider, and initShareViews puts the inner fragment
 * into the container. getShareKeyObservable asks the inner fragment for a string and keeps it in
 * resultText, which every later channel dispatch passes on, so a dispatch before any emission
 * passes null.
 */
package com.quarinex.kwmoduleshare.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.share.channel.CopyLinkChannel
import app.share.channel.LongImageChannel
import app.share.channel.PosterChannel
import app.share.channel.SaveImageChannel
import app.share.channel.SaveVideoChannel
import app.share.channel.WechatCircleChannel
import app.share.channel.WeChatShare
import app.share2.ShareChannel
import com.quarinex.kwmoduleshare.R
import com.quarinex.kwmoduleshare.model.ShareEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import share.ShareBuilder
import share.model.ShareConfig

class KwShareStubFragment : KwShareFragment() {

    /**
     * The inner fragment from the config. It is the view placed in the container and, when it
     * implements a ShareBuilder interface, also the source of share content and keys.
     */
    private var fragmentSelf: Fragment? = null
    private var shareParamBox2: ShareConfig? = null
    private var resultText: String? = null
    private var shareEntity3: ShareEntity? = null
    private var channels2: List<ShareChannel>? = null
    /**
     * The map is created on first access through the handlerMap delegate declared further down.
     */
    private val handlerMapLazy = lazy {
        mutableMapOf<String, ShareChannel>()
    }


    @SuppressLint("CheckResult")
    private fun replaceFragment(newFragment: Fragment?, viewId: Int) {
        // Nothing happens when the config gave no fragment or the inherited shareEntity is null.
        if (newFragment != null && shareEntity != null) {
            // A fragment already under FRAGMENT_TAG means the container was filled earlier, so
            // repeated calls add it only once.
            if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
                return
            }

            // If the commit in the coroutine throws, this handler repeats the same replace with
            // commitAllowingStateLoss.
            val exceptionHandler = FragmentErrorHandler(CoroutineExceptionHandler, this, viewId, newFragment)
            lifecycleScope.launch(exceptionHandler) {
                childFragmentManager.beginTransaction().replace(viewId, newFragment, FRAGMENT_TAG).commit()
            }
        }
    }

    private fun registerHandlers() {
        // Each channel class maps to a fixed key, and channels of other classes are ignored. A
        // later channel of the same class overwrites the earlier entry.
        channels?.forEach { channel ->
            when (channel) {
                is CopyLinkChannel -> handlerMap["8"] = channel
                is LongImageChannel -> handlerMap["10"] = channel
                is PosterChannel -> handlerMap["2"] = channel
                is WechatCircleChannel -> handlerMap["6"] = channel
                is WeChatShare -> handlerMap["5"] = channel
                is SaveImageChannel -> handlerMap["9"] = channel
                is SaveVideoChannel -> handlerMap["13"] = channel
                else -> {
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeHandlers() {
        val self = fragmentSelf
        // Only LegacyShareProvider fragments get a key subject. A ShareHandlerV2 alone never
        // triggers channel dispatch.
        if (self is ShareBuilder.LegacyShareProvider) {
            // A BehaviorSubject keeps its latest value, so a key the provider emits inside
            // notifyLegacyState, before the subscribe below, still reaches the subscriber.
            val subject = BehaviorSubject.create<String>()
            self.notifyLegacyState(subject)
            // Each key emitted by the provider is dispatched to the channel registered for it
            subject.filter { handlerMap.containsKey(it) }.map {
                handlerMap.getValue(it)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { channel ->
                        channel?.share(this@KwShareStubFragment, shareParamBox2, resultText, this@KwShareStubFragment)
                    }, NoOpErrorConsumer
                )
        }
    }

    override fun initShareViews(view: View) {
        replaceFragment(fragmentSelf, R.id.share_fl_container)
    }

    /**
     * Falls back to the superclass observable when the inner fragment implements neither interface
     * or returns null, and switches to it when the provider's observable errors.
     */
    override fun getShareKeyObservable() = fragmentSelf.let { provider ->
        (if (provider is ShareBuilder.LegacyShareProvider || provider is ShareBuilder.ShareHandlerV2) {
            // Only non-empty fields are added. With title "Sale" and an empty link, the map holds
            // just share_key_title.
            val contentEntity = HashMap<String, String>(16)
            if (!TextUtils.isEmpty(shareEntity.title)) {
                contentEntity["share_key_title"] = shareEntity.title
            }
            if (!TextUtils.isEmpty(shareEntity.link)) {
                contentEntity["share_key_link"] = shareEntity.link
            }
            if (!TextUtils.isEmpty(shareEntity.linkId)) {
                contentEntity["share_key_link_id"] = shareEntity.linkId
            }
            if (!TextUtils.isEmpty(shareEntity.linkType)) {
                contentEntity["share_key_link_type"] = shareEntity.linkType
            }
            if (!TextUtils.isEmpty(shareEntity.secondType)) {
                contentEntity["share_key_second_type"] = shareEntity.secondType
            }

            var stringObs = if (provider is ShareBuilder.LegacyShareProvider) {
                provider.provideLegacyContent(contentEntity)
            }  else null
            // When both interfaces are implemented, the provideContent result replaces the legacy
            // one.
            if (provider is ShareBuilder.ShareHandlerV2) {
                stringObs = provider.provideContent(contentEntity)
            }
            stringObs?.onErrorResumeNext { _: Throwable ->
                super.getShareKeyObservable()
            }
        } else {
            null
        }) ?: super.getShareKeyObservable()
    }.map { str ->
        resultText = str
        str
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Running after onCreate means registerHandlers has already filled handlerMap.
        subscribeHandlers()
        dialog?.window?.let { window ->
            window.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerHandlers()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.share_fragment_stub, container, true)
        view.minimumWidth = resources.displayMetrics.widthPixels
        return view
    }

    // Errors while dispatching to a channel are ignored
    object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {}
    }

    /**
     * The superclass keeps its own copy, and the local fields are set here. registerHandlers reads
     * the inherited channels, and subscribeHandlers reads fragmentSelf.
     */
    override fun setShareParamBox(paramBox: ShareConfig) {
        super.setShareParamBox(paramBox)
        shareParamBox2 = paramBox
        shareEntity3 = paramBox.shareEntity
        channels2 = paramBox.channels
        fragmentSelf = paramBox.fragmentSelf
    }

    private val handlerMap: MutableMap<String, ShareChannel> by handlerMapLazy

    companion object {

        /**
         * Used by both the first replace and the error retry, and checked in replaceFragment to
         * avoid adding the fragment twice.
         */
        const val FRAGMENT_TAG = "tag_fragment_real"

        fun newInstance(paramBox: ShareConfig): KwShareStubFragment {
            return KwShareStubFragment().apply {
                setShareParamBox(paramBox)
            }
        }
    }

    /**
     * Passing the CoroutineExceptionHandler key makes the coroutine treat this element as its
     * exception handler. commitAllowingStateLoss lets the retry commit even after the state has
     * been saved.
     */
    class FragmentErrorHandler(
        key: CoroutineContext.Key<*>,
        private val fragment: KwShareStubFragment,
        private val containerId: Int,
        private val replacement: Fragment
    ) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            fragment.childFragmentManager
                .beginTransaction()
                .replace(containerId, replacement, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }
}
