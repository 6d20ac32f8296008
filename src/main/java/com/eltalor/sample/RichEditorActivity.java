/*
 * Hosts a WebView rich-text editor: it loads a bundled HTML page, sends commands to it through
 * WebEditor, and receives HTML and formatting state back through a JavaScript bridge. Two menu
 * panels sized to the soft keyboard's height take turns with the keyboard, driven by
 * KeyboardHeightObserver reports and the toolbar toggles. Album photos are queued and uploaded one
 * at a time, and each successful upload is inserted as an image by URL. Once the page loads, the
 * presenter's starting HTML is pushed in and read back as a baseline; back compares against it,
 * while the done button returns the HTML as the "data" result.
 */
package com.eltalor.sample;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltalor.mricheditor.R;
import com.eltalor.mricheditor.ui.ActionImageView;
import com.quarinex.decoration.editer.dialog.DecorationLoadingDialog;
import com.eltalor.sample.fragment.AlignMenuFragment;
import com.eltalor.sample.fragment.EditHyperlinkFragment;
import com.eltalor.sample.fragment.EditTableFragment;
import com.eltalor.sample.fragment.EditorMenuFragment;
import com.eltalor.sample.presenter.RichEditorContact;
import com.eltalor.sample.presenter.RichEditorPresenter;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import editor.FormatAction;
import editor.JsBridge;
import editor.WebEditor;

import listener.ActionListener;

import keyboard.EditorHelper;
import keyboard.KeyboardHeightObserver;
import keyboard.KeyboardUtils;

import codec.StringCodec;

import action.TextActionItem;

import app.common3.TitleBarHelper;
import app.log.AppLog;
import app.upload.FileUpDownloadApi;
import app.upload2.FileType;
import app.upload2.UploadItem;
import app.upload3.BaseUploadTask;
import app.upload3.UploadQueue;
import app.upload3.UploadQueueListener;
import app.upload3.UploadQueueManager;
import app.upload3.UploadTask;

import statusbar.StatusBarHelper;

import router.RoutePath;

import ui.scroll.DensityUtils;

import base.BaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

@RoutePath(path = "decoration_rich_text_editor")
@SuppressLint({"SetJavaScriptEnabled"})
public class RichEditorActivity extends BSBaseActivity<RichEditorContact.View, RichEditorPresenter> implements RichEditorContact.View, KeyboardHeightObserver {

    // html the editor reports when nothing has been typed
    public final String emptyContent = "<p><br></p>";
    public static final int ZERO_VALUE = 0;
    @BindView(3536)
    public TitleBarLayout titleBarLayout;
    @BindView(3098)
    public LinearLayout llActionBarContainer;
    @BindView(3681) public View vChoose1;
    @BindView(3682) public View vChoose2;
    @BindView(2936)
    public FrameLayout flAction1;
    @BindView(2937)
    public FrameLayout flAction2;
    @BindView(3705) public WebView mWebView;
    // Bar shown whenever a nonzero keyboard height is reported; it is hidden with both panels when
    // the keyboard closes and no panel is open.
    @BindView(3099) public View mLlBoard;

    // Reports keyboard height changes to whichever observer is set on it; null detaches this
    // activity, as the panel toggles, onPause and onResume do.
    public EditorHelper editorHelper;
    // Last nonzero keyboard height, copied into both panels' layout height.
    public int keyboardHeight;
    public WebEditor webEditor;
    public JsBridge jsBridge;

    public View.OnClickListener navigationClickListener;

    // Wraps the shared upload manager; onDestroy cancels all of its tasks and removes
    // uploadListener.
    public UploadQueue uploadManager;
    public UploadQueueListener uploadListener;

    // Set from each height report (true when height > 0); the panel toggles read it to decide
    // whether to detach the observer before hiding the keyboard.
    public boolean isKeyboardShowing;

    public EditorMenuFragment editorMenu;
    public AlignMenuFragment alignMenu;

    // Passed to the album picker and matched in onActivityResult to recognise its result.
    public int albumRequestCode = 2;

    // Holds 25 entries, as does formatIcons; Arrays.asList gives a fixed-size list, so set works
    // but add or remove throws UnsupportedOperationException.
    public List<FormatAction> formatActions = Arrays.asList(
            FormatAction.BOLD, FormatAction.ITALIC, FormatAction.UNDERLINE, FormatAction.STRIKETHROUGH,
            FormatAction.SUBSCRIPT, FormatAction.SUPERSCRIPT, FormatAction.NORMAL, FormatAction.H1, FormatAction.H2,
            FormatAction.H3, FormatAction.H4, FormatAction.H5, FormatAction.H6, FormatAction.INDENT, FormatAction.OUTDENT,
            FormatAction.JUSTIFY_LEFT, FormatAction.JUSTIFY_CENTER, FormatAction.JUSTIFY_RIGHT, FormatAction.JUSTIFY_FULL,
            FormatAction.ORDERED, FormatAction.UNORDERED, FormatAction.LINE, FormatAction.BLOCK_CODE, FormatAction.BLOCK_QUOTE,
            FormatAction.CODE_VIEW);

    public List<Integer> formatIcons = Arrays.asList(
            R.drawable.ic_format_bold, R.drawable.ic_format_italic, R.drawable.ic_format_underlined, R.drawable.ic_format_strikethrough,
            R.drawable.ic_format_subscript, R.drawable.ic_format_superscript, R.drawable.ic_format_para, R.drawable.ic_format_h1,
            R.drawable.ic_format_h2, R.drawable.ic_format_h3, R.drawable.ic_format_h4, R.drawable.ic_format_h5, R.drawable.ic_format_h6,
            R.drawable.ic_format_indent_decrease, R.drawable.ic_format_indent_increase, R.drawable.ic_format_align_left,
            R.drawable.ic_format_align_center, R.drawable.ic_format_align_right, R.drawable.ic_format_align_justify,
            R.drawable.ic_format_list_numbered, R.drawable.ic_format_list_bulleted, R.drawable.ic_line, R.drawable.ic_code_block,
            R.drawable.ic_format_quote, R.drawable.ic_code_review);

    // Runs at the end of onCreate, after navigationClickListener is assigned, so the title bar
    // gets a non-null listener here.
    private void initView() {
        titleBarLayout.setNavigationOnClickListener(navigationClickListener);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps link navigation from being handed to another app; only the
                // bundled editor pages are loaded in this WebView, other links are not followed.
                if (url != null && url.startsWith("file:///android_asset/")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new EditorChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        jsBridge = new EditorJsBridge();
        // WebView exposes an added interface only from the next page load on, so registering it
        // before loadUrl makes "MRichEditor" visible to richEditor.html's scripts.
        mWebView.addJavascriptInterface(jsBridge, "MRichEditor");
        mWebView.loadUrl("file:///android_asset/richEditor.html");
        webEditor = new WebEditor(mWebView);

        editorHelper = new EditorHelper(this);
        // Posting to the container defers initEditor until after the first layout pass, when the
        // view hierarchy has its size.
        findViewById(R.id.fl_container).post(new Runnable() {
            @Override
            public void run() {
                editorHelper.initEditor();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_rich_editor;
    }

    // Reapplies status bar and title styling, then resets the navigation listener, since
    // TitleBarHelper may replace it.
    @Override
    public void setTitle(String title) {
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 0xff, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, title, null, true);
        titleBarLayout.setNavigationOnClickListener(navigationClickListener);
    }

    @Override
    public void showLoadingProgress() {
        showLoadingProgress(new DecorationLoadingDialog());
    }

    @Override
    public void hideLoadingProgress() {
        super.hideLoadingProgress();
    }

    // The keyboard is reopened whenever the picker returns data, even with no photos;
    // getParcelableArrayListExtra returns an ArrayList, so the cast for uploadPhotos holds.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == albumRequestCode) {
            List<Photo> photos = data.getParcelableArrayListExtra("data_album_media");
            KeyboardUtils.showKeyboard(this);
            if (photos != null && !photos.isEmpty()) {
                uploadPhotos((ArrayList<Photo>) photos);
            }
        }
    }

    // Does not call super: the HTML is fetched asynchronously and changeCheckCallback decides
    // between the exit dialog and finishing.
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(this);
        webEditor.getHtml(jsBridge, changeCheckCallback);
    }

    // Closes the board, both panels and the keyboard; ensureMenuFragments runs first so the panels
    // have content for the next toggle.
    @OnClick(3030)
    public void onClickAction() {
        ensureMenuFragments();
        mLlBoard.setVisibility(View.GONE);
        flAction1.setVisibility(View.GONE);
        flAction2.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(this);
    }

    // Toggles the align panel: if open, it becomes INVISIBLE (keeping its keyboard-sized height in
    // layout) and the keyboard comes back; otherwise the text panel is closed and the align panel
    // opened.
    @OnClick(3018)
    public void onClickActionAlign() {
        ensureMenuFragments();
        flAction1.setVisibility(View.GONE);
        vChoose1.setVisibility(View.INVISIBLE);
        if (flAction2.getVisibility() == View.VISIBLE) {
            flAction2.setVisibility(View.INVISIBLE);
            vChoose2.setVisibility(View.INVISIBLE);
            KeyboardUtils.showKeyboard(this);
        } else {

            // The observer is detached while the keyboard hides and reattached after the panel is
            // VISIBLE, so a later zero-height report finds the panel open and leaves board and
            // panels in place.
            if (isKeyboardShowing) {
                editorHelper.setKeyboardHeightObserver(null);
                KeyboardUtils.hideKeyboard(this);
            }

            flAction2.setVisibility(View.VISIBLE);
            vChoose2.setVisibility(View.VISIBLE);
            editorHelper.setKeyboardHeightObserver(this);
        }
    }

    // Mirror of onClickActionAlign for the text panel in flAction1, closing the align panel first.
    @OnClick(3024)
    public void onClickActionText() {
        ensureMenuFragments();
        flAction2.setVisibility(View.GONE);
        vChoose2.setVisibility(View.INVISIBLE);
        if (flAction1.getVisibility() == View.VISIBLE) {
            flAction1.setVisibility(View.INVISIBLE);
            vChoose1.setVisibility(View.INVISIBLE);
            KeyboardUtils.showKeyboard(this);
        } else {

            if (isKeyboardShowing) {
                editorHelper.setKeyboardHeightObserver(null);
                KeyboardUtils.hideKeyboard(this);
            }

            flAction1.setVisibility(View.VISIBLE);
            vChoose1.setVisibility(View.VISIBLE);
            editorHelper.setKeyboardHeightObserver(this);
        }
    }

    // Same path as the title bar action: resultCallback returns the HTML and finishes.
    @OnClick(3041)
    public void onClickGetHtml() {
        webEditor.getHtml(jsBridge, resultCallback);
    }

    @OnClick(3025)
    public void onClickHighlight() {
        webEditor.setHighlight("red");
    }

    // Closes panels and keyboard before opening the picker; the chosen photos return through
    // onActivityResult under albumRequestCode.
    @OnClick(3019)
    public void onClickInsertImage() {
        KeyboardUtils.hideKeyboard(this);
        mLlBoard.setVisibility(View.GONE);
        flAction1.setVisibility(View.GONE);
        flAction2.setVisibility(View.GONE);
        AlbumGalleryActivity.startMultiplePickWithoutUris(this, albumRequestCode, 9);
    }

    // The listener reports (url, text) while insertLink takes (text, url), hence the swapped order
    // on the call below.
    @OnClick(3020)
    public void onClickInsertLink() {
        KeyboardUtils.hideKeyboard(this);
        EditHyperlinkFragment fragment = new EditHyperlinkFragment();
        fragment.setOnHyperlinkListener(new EditHyperlinkFragment.HyperlinkListener() {
            @Override
            public void onHyperlink(String linkUrl, String linkText) {
                // Called by the fragment added over fl_container once the user confirms a link.
                webEditor.insertLink(linkText, linkUrl);
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, fragment, EditHyperlinkFragment.class.getName())
                .commit();
    }

    // Like onClickInsertLink: the fragment reports row and column counts that go straight to
    // insertTable.
    @OnClick(3023)
    public void onClickInsertTable() {
        KeyboardUtils.hideKeyboard(this);
        EditTableFragment fragment = new EditTableFragment();
        fragment.setOnTableListener(new EditTableFragment.TableListener() {
            @Override
            public void onTableInserted(int rows, int columns) {
                webEditor.insertTable(rows, columns);
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, fragment, EditHyperlinkFragment.class.getName())
                .commit();
    }

    @OnClick(3021)
    public void onClickLineHeight() {
        webEditor.setLineHeight((double) 20);
    }

    @OnClick(3022)
    public void onClickRedo() {
        webEditor.redo();
    }

    @OnClick(3026)
    public void onClickTextColor() {
        webEditor.setTextColor("blue");
    }

    @OnClick(3027)
    public void onClickUndo() {
        webEditor.undo();
    }

    // The presenter gets the intent extras before initView loads the page, so getHtmlContent is
    // ready when EditorChromeClient sees progress 100.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.setBundle(getIntent().getExtras());
        uploadManager = new UploadQueue(FileUpDownloadApi.getInstance().getUploadManager());
        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager queueManager, UploadTask item) {
                if (item == null) {
                    return;
                }
                // status 3: upload finished, insert the image; status 4: upload failed, skip it
                if (item.getUploadStatus() == 3 && item instanceof RichEditorPicUploadObject) {
                    // poll drops the queue head, which uploadNext had started with peek, before
                    // the next upload begins.
                    uploadQueue.poll();
                    RichEditorPicUploadObject uploadObject = (RichEditorPicUploadObject) item;
                    AppLog.debug("图片:" + uploadObject.getUrl());
                    webEditor.setImage(uploadObject.getUrl());
                    uploadNext();
                } else if (item.getUploadStatus() == 4) {
                    uploadQueue.poll();
                    uploadNext();
                }

                // The loading dialog stays up until the manager has no active upload and the local
                // queue is drained.
                if (!queueManager.hasActiveUploads() && uploadQueue.isEmpty()) {
                    hideLoadingProgress();
                }
            }
        };
        uploadManager.addListener(uploadListener);
        // Right-hand title bar action that, like onClickGetHtml, returns the current HTML through
        // resultCallback.
        titleBarLayout.addAction(new TextActionItem("完成") {
            @Override
            public View getActionView(ViewGroup parent) {
                TextView view = (TextView) super.getActionView(parent);
                view.setTextColor(getResources().getColor(R.color.COLOR_FF121212));
                return view;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // Fixed 50dp wide, as tall as the title bar.
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                webEditor.getHtml(jsBridge, resultCallback);
            }
        });

        // Assigned before initView, which passes it to the title bar; back from the title bar goes
        // through the same change check as the system back key.
        navigationClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        initView();
    }

    // Cancelling the uploads and removing the listener stops queue callbacks from reaching this
    // activity after it is gone.
    @Override
    public void onDestroy() {
        super.onDestroy();
        editorHelper.release();
        uploadManager.cancelAll();
        uploadManager.removeListener(uploadListener);
    }

    // Detaching the observer ignores height changes while paused; a text panel left INVISIBLE is
    // collapsed to GONE so it takes no space on return.
    @Override
    public void onPause() {
        super.onPause();

        KeyboardUtils.hideKeyboard(this);
        editorHelper.setKeyboardHeightObserver(null);
        if (flAction1.getVisibility() == View.INVISIBLE) {
            flAction1.setVisibility(View.GONE);
        }
    }

    // Reattaches the observer removed in onPause.
    @Override
    public void onResume() {
        super.onResume();

        editorHelper.setKeyboardHeightObserver(this);
    }

    @Override
    public RichEditorPresenter createPresenter() {
        return new RichEditorPresenter();
    }

    // One photo upload; as an inner class it reaches the activity's state, and its status changes
    // arrive through uploadListener. onUploadCanceled does nothing, so cancelled tasks are not
    // reported here.
    public class RichEditorPicUploadObject extends BaseUploadTask implements BaseModel {

        public Photo photo;

        public RichEditorPicUploadObject(UploadQueue queue, Photo photo) {
            super(queue);
            this.photo = photo;
        }

        @Override
        public String getFilePath() {
            return photo.path;
        }

        @Override
        public FileType getFileType() {
            return FileType.PHOTO;
        }

        @Override
        public void onUploadSucceed(UploadItem item) {
            super.onUploadSucceed(item);
        }

        @Override
        public void onUploadCanceled(UploadItem item) {
        }
    }

    // Creates both menus once and adds them to fl_action1 and fl_action2 in one transaction; later
    // calls return early. Each gets its own FormatActionListener bound to the webEditor built in
    // initView.
    public void ensureMenuFragments() {
        if (editorMenu != null && alignMenu != null) {
            return;
        }

        editorMenu = new EditorMenuFragment();
        alignMenu = new AlignMenuFragment();
        editorMenu.setActionClickListener(new FormatActionListener(webEditor));
        alignMenu.setActionClickListener(new FormatActionListener(webEditor));
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_action1, editorMenu, EditorMenuFragment.class.getName())
                .add(R.id.fl_action2, alignMenu, AlignMenuFragment.class.getName())
                .commit();
    }

    // Forwards menu actions to the editor. Only SIZE, FORE_COLOR, IMAGE, BOLD and the three
    // JUSTIFY cases act; any other FormatAction is ignored.
    public class FormatActionListener implements ActionListener {

        public WebEditor editor;

        public FormatActionListener(WebEditor editor) {
            this.editor = editor;
        }

        @Override
        public void onAction(FormatAction formatAction, Object... value) {
            if (editor == null) {
                return;
            }
            // Only the first extra value is used and it is cast to String; a non-String value
            // throws ClassCastException.
            String tmpValue = null;
            if (value != null && value.length > 0) {
                tmpValue = (String) value[0];
            }

            switch (formatAction) {
                case SIZE:
                    // Needs a numeric string: "18" becomes 18.0, while null or non-numeric text
                    // makes Double.valueOf throw.
                    editor.setFontSize(Double.valueOf(tmpValue));
                    break;
                case FORE_COLOR:
                    editor.setTextColor(tmpValue);
                    break;
                case IMAGE:
                    // Reuses the toolbar image path, so panels close and the album picker opens.
                    onClickInsertImage();
                    break;
                case BOLD:
                    editor.setBold();
                    break;
                case JUSTIFY_LEFT:
                    editor.justifyLeft();
                    break;
                case JUSTIFY_CENTER:
                    editor.justifyCenter();
                    break;
                case JUSTIFY_RIGHT:
                    editor.justifyRight();
                    break;
            }
        }


    }

    // peek leaves the task at the head, so uploadListener can poll it once it finishes or fails.
    public void uploadNext() {
        if (!uploadQueue.isEmpty()) {
            // 这里是顺序上传,如果需要并行上传自己修改一下逻辑
            RichEditorPicUploadObject uploadObject = uploadQueue.peek();
            AppLog.debug("uploadOne:" + uploadObject.getFilePath());
            uploadObject.start();
        }
    }

    // Field initializers run at construction, before onCreate, so the queue exists although it is
    // declared below the methods that use it.
    public LinkedBlockingQueue<RichEditorPicUploadObject> uploadQueue = new LinkedBlockingQueue<>();

    // Example: three photos are queued and the first starts; each success or failure polls and
    // starts the next, and after the third the queue is empty and the loading dialog is hidden.
    public void uploadPhotos(final ArrayList<Photo> photoList) {

        showLoadingProgress();

        for (Photo photo : photoList) {
            RichEditorPicUploadObject uploadObject = new RichEditorPicUploadObject(uploadManager, photo);
            uploadQueue.offer(uploadObject);
        }
        uploadNext();

    }

    // NO_WRAP keeps the Base64 output on one line; that output is ASCII, so the default-charset
    // String constructor returns it unchanged.
    public static String encodeBase64(String input) {
        byte[] encodeByte = Base64.encode(StringCodec.getBytes(input), Base64.NO_WRAP);
        return new String(encodeByte);
    }


    // A nonzero height shows the board, sets both panels INVISIBLE and sizes them to the keyboard,
    // e.g. 800px makes both 800px tall, so an opened panel fills the keyboard's space. Orientation
    // is not used.
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {

        boolean isShow= height > 0;
        this.isKeyboardShowing = isShow;
        AppLog.debug("isKeyboardShowing=" + isKeyboardShowing);
        if (height != 0) {
            mLlBoard.setVisibility(View.VISIBLE);
            flAction1.setVisibility(View.INVISIBLE);
            flAction2.setVisibility(View.INVISIBLE);
            vChoose1.setVisibility(View.INVISIBLE);
            vChoose2.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams lp = flAction1.getLayoutParams();
            lp.height = height;
            keyboardHeight = height;
            flAction1.setLayoutParams(lp);

            ViewGroup.LayoutParams lp2 = flAction2.getLayoutParams();
            lp2.height = height;
            keyboardHeight = height;
            flAction2.setLayoutParams(lp2);

        } else {
            // At zero height an open panel keeps everything as is; otherwise board and panels
            // collapse to GONE.
            if (flAction1.getVisibility() == View.VISIBLE || flAction2.getVisibility() == View.VISIBLE) {

            } else {
                mLlBoard.setVisibility(View.GONE);
                flAction1.setVisibility(View.GONE);
                flAction2.setVisibility(View.GONE);
            }
        }

    }

    // Keeps the UI in step with the editor's formatting at the cursor: the toolbar view tagged
    // with the FormatAction is updated if present, as is the editor menu once created.
    public class EditorJsBridge extends JsBridge {

        @Override
        public void onFormatChanged(FormatAction formatAction, String value) {
            ActionImageView actionImageView = llActionBarContainer.findViewWithTag(formatAction);
            if (actionImageView != null) {
                actionImageView.setActionValue(formatAction, value);
            }
            if (editorMenu != null)
                editorMenu.updateAction(formatAction, value);
        }
    }

    // At progress 100, preset HTML is loaded and read back through initCallback; with none, the
    // keyboard is opened for typing.
    public class EditorChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                if (!TextUtils.isEmpty(mPresenter.getHtmlContent())) {
                    webEditor.setHtml(mPresenter.getHtmlContent());
                    webEditor.getHtml(jsBridge, initCallback);
                } else {
                    KeyboardUtils.showKeyboard(RichEditorActivity.this);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    // The editor's empty document becomes "", e.g. "<p><br></p>" returns an empty "data" extra
    // with RESULT_OK before finishing.
    public JsBridge.JsCallback resultCallback = new JsBridge.JsCallback() {
        @Override
        public void onResult(String html) {
            AppLog.debug("编辑结果:" + html);
            Intent intent = new Intent();
            if (emptyContent .equals(html)) {
                html = "";
            }
            intent.putExtra("data", html);
            RichEditorActivity.this.setResult(RESULT_OK, intent);
            finish();
        }
    };

    // Decides whether back needs the exit dialog; a null baseline counts as "".
    public JsBridge.JsCallback changeCheckCallback = new JsBridge.JsCallback() {
        @Override
        public void onResult(final String html) {
            String changeContent = mPresenter.getHtmlContent() == null ? "" : mPresenter.getHtmlContent();

            Observable.just(changeContent)
                    .map(new Function<String, Boolean>() {
                        @Override
                        public Boolean apply(String changeContent) throws Exception {
                            AppLog.debug("修改前:" + changeContent);

                            AppLog.debug("当前值:" + html);
                            // Example: baseline "" with html "<p><br></p>" counts as unchanged and
                            // finishes; baseline "<p>a</p>" with html "<p>ab</p>" differs and
                            // shows the dialog.
                            if (TextUtils.isEmpty(changeContent) && (TextUtils.isEmpty(html) || emptyContent .equals(html))) {
                                return false;
                            }
                            return !changeContent.equals(html);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                mPresenter.showExitDialog();
                            } else {
                                RichEditorActivity.this.finishActivity();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            AppLog.error("error", throwable);
                            showToast(throwable.getMessage());
                        }
                    });

        }
    };

    // Replaces the presenter's content with the HTML as the editor renders it, so
    // changeCheckCallback compares like with like rather than flagging markup the editor rewrote
    // on load.
    public JsBridge.JsCallback initCallback = new JsBridge.JsCallback() {
        @Override
        public void onResult(String html) {
            AppLog.debug("onInitListener getHtml:" + html);
            mPresenter.setHtmlContent(html);
        }
    };

}
