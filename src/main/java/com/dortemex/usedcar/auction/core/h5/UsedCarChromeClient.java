/*
 * Answers a web page's file-upload request. It shows a bottom sheet with two choices, taking a
 * photo or picking a gallery image, and checks or requests runtime permissions before launching
 * the camera or picker for a result. onShowFileChooser stores the WebView, its host activity and
 * the page's callback in fields that every later step reads. The callback is answered once and
 * then set to null, either with the image Uri or with null through resetHtmlForFileChoose. The
 * WebView's context must be an AppBaseActivity, since it is cast to one.
 */
package com.dortemex.usedcar.auction.core.h5;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.fileprovider.FileProviderUtils;
import com.dortemex.framework.hybrid.h5.CustomWebChromeClient;
import com.dortemex.framework.hybrid.h5.H5Controller;
import com.dortemex.framework.util.ActivityCallUtil;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.util.Callback;
import com.dortemex.usedcar.auction.core.util.PermissionUtil;
import com.dortemex.usedcar.auction.core.view.dialog.BottomSheetChoosePic;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;

import io.reactivex.functions.Consumer;

import java.io.File;

public class UsedCarChromeClient extends CustomWebChromeClient {
  /**
   * Request codes are passed to ActivityCallUtil together with the callback that handles each
   * result.
   */
  private int REQUEST_CODE_CHOOSE_FILE = 10001;
  private int REQUEST_CODE_TAKE_CAMERA = 10002;

  /**
   * Set by createCameraIntent before the camera starts, and handed to the page when the capture
   * succeeds.
   */
  private Uri imgUri;
  /**
   * Holds the page's pending file-chooser callback; it is null once answered.
   */
  private ValueCallback valueCallback;
  private WebView webView;

  private AppBaseActivity activity;

  public UsedCarChromeClient(H5Controller controller) {
    super(controller);
  }

  /**
   * Kept in a field so the result callbacks can dismiss the sheet after delivering a file.
   */
  BottomSheetChoosePic choosePicFragment;

  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    AppMethodBeat.i(47);
    this.webView = webView;
    // Throws ClassCastException if the WebView was not created with an AppBaseActivity context.
    activity = (AppBaseActivity)webView.getContext();
    valueCallback = filePathCallback;
    activity.runOnUiThread(()->{
      AppMethodBeat.i(178);
      choosePicFragment = BottomSheetChoosePic.newInstance();
      choosePicFragment.show(activity.getSupportFragmentManager(),"ChoosePic");
      choosePicFragment.setOnItemClickListener(i->{
        AppMethodBeat.i(184);
        // 1 = take a photo, anything else = pick from gallery
        if(i==1){
          startTakeCamera();
        }else{
          openFileChooser();
        }
        AppMethodBeat.o(184);
      });
      // If the sheet closes while the callback is still pending, the page receives null instead of
      // an unanswered request. After a successful delivery the callback is already null, so this
      // does nothing.
      choosePicFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          AppMethodBeat.i(6);
          resetHtmlForFileChoose();
          AppMethodBeat.o(6);
        }
      });
      AppMethodBeat.o(178);
    });
    AppMethodBeat.o(47);
    // Returning true tells the WebView that this client takes over the request and will invoke the
    // callback itself.
    return true;
  }

  private void startTakeCamera() {
    AppMethodBeat.i(61);
    String[] acceptType = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // The camera path needs the camera and both storage permissions; when all are held it skips
    // the explanation dialog.
    if(isPermissionAllGrant(activity,acceptType)){
      takeCamera();
      AppMethodBeat.o(61);
      return;
    }

    ConfirmDialog confirmDialog = ConfirmDialog.newInstance("","该操作需要拍照及访问存储权限，用于上传图片","暂不申请","去申请");
    confirmDialog.setRightBtnClickListener(()->{
      AppMethodBeat.i(166);
      confirmDialog.dismiss();
      // Reaches takeCamera only when every permission is granted, because requestPermission calls
      // back only in that case.
      requestPermission(acceptType, result -> {
        AppMethodBeat.i(173);
        takeCamera();
        AppMethodBeat.o(173);
      });
      AppMethodBeat.o(166);
    });

    confirmDialog.setLeftBtnClickListener(()->{
      AppMethodBeat.i(162);
      confirmDialog.dismiss();
      AppMethodBeat.o(162);
    });

    confirmDialog.show(activity.getSupportFragmentManager(),"Permission_Dialog");
    AppMethodBeat.o(61);
  }


  private void openFileChooser() {
    AppMethodBeat.i(73);
    // The gallery path needs only the two storage permissions.
    String[] acceptType = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    if(isPermissionAllGrant(activity,acceptType)){
      startChoose();
      AppMethodBeat.o(73);
      return;
    }
    
    ConfirmDialog confirmDialog = ConfirmDialog.newInstance("","该操作需要访问存储权限，用于上传图片","暂不申请","去申请");
    confirmDialog.setRightBtnClickListener(()->{
      AppMethodBeat.i(153);
      confirmDialog.dismiss();
      requestPermission(acceptType, result -> {
        AppMethodBeat.i(157);
        startChoose();
        AppMethodBeat.o(157);
      });
      AppMethodBeat.o(153);
    });

    confirmDialog.setLeftBtnClickListener(()->{
      AppMethodBeat.i(148);
      confirmDialog.dismiss();
      AppMethodBeat.o(148);
    });

    confirmDialog.show(activity.getSupportFragmentManager(),"Permission_Dialog");
    AppMethodBeat.o(73);
  }


  public void takeCamera() {
    AppMethodBeat.i(80);
    Intent cameraIntent = createCameraIntent();
    ActivityCallUtil.startActivityForResult(activity, cameraIntent, REQUEST_CODE_TAKE_CAMERA, new ActivityCallUtil.ActivityCallback() {
      @Override
      public void call(int resultCode, Intent data) {
        AppMethodBeat.i(37);
        // The result data is not read, because the camera writes the photo to the file given in
        // EXTRA_OUTPUT, whose Uri is imgUri.
        if(resultCode == Activity.RESULT_OK){
          Uri[] rs = new Uri[]{imgUri};
          if(valueCallback != null){
            valueCallback.onReceiveValue(rs);
            valueCallback = null;
          }

        }else{
          resetHtmlForFileChoose();
        }

        // Dismissing triggers the sheet's onDismiss, which resets the callback only if it is still
        // pending.
        choosePicFragment.dismiss();
        AppMethodBeat.o(37);
      }
    });
    AppMethodBeat.o(80);
  }

  public void startChoose() {
    AppMethodBeat.i(85);
    Intent chooseIntent = new Intent(Intent.ACTION_PICK,
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    chooseIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    ActivityCallUtil.startActivityForResult(activity, chooseIntent, REQUEST_CODE_CHOOSE_FILE, new ActivityCallUtil.ActivityCallback() {
      @Override
      public void call(int resultCode, Intent data) {
        AppMethodBeat.i(20);
        if(resultCode == Activity.RESULT_OK){
          try{
            // If the callback was already answered, this returns early and leaves the sheet open.
            if(valueCallback == null){
              AppMethodBeat.o(20);
              return;
            }
            // When data or its data string is null, the callback stays pending. The dismiss below
            // then fires onDismiss, which answers null.
            if(data != null) {
              String getDataString = data.getDataString();
              if(getDataString != null) {
                Uri[] results = new Uri[]{Uri.parse(getDataString)};
                valueCallback.onReceiveValue(results);
                valueCallback = null;
              }
            }
          }catch(Exception e){
            e.printStackTrace();
            resetHtmlForFileChoose();
          }
        }else{
          resetHtmlForFileChoose();
        }

        choosePicFragment.dismiss();
        AppMethodBeat.o(20);
      }
    });
    AppMethodBeat.o(85);
  }


  private Intent createCameraIntent(){
    AppMethodBeat.i(94);
    Intent i = new Intent();
    i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

    File storageRootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    // The photo path is built as DCIM/browser-photos/<current millis>.jpg. mkdirs creates any
    // missing folders and does nothing if they already exist.
    File f = new File(storageRootDir.getAbsolutePath() + File.separator + "browser-photos");
    f.mkdirs();

    String picPath = f.getAbsolutePath()+File.separator +System.currentTimeMillis() + ".jpg";
    File file = new File(picPath);

    // The file is wrapped in a Uri through FileProviderUtils so the camera app can write to it.
    imgUri = FileProviderUtils.getUriForFile24(activity,file);
    i.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);

    AppMethodBeat.o(94);
    return i;
  }

  private void requestPermission(String[] permissionList, Callback callback) {
    AppMethodBeat.i(100);
    // Below API 23 permissions are granted at install time, so the callback runs directly.
    if (Build.VERSION.SDK_INT >= 23) {
      AppBaseActivity activity = (AppBaseActivity) webView.getContext();
      RxPermissions rxPermissions = new RxPermissions(activity);
      rxPermissions.request(permissionList)
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean granted) throws Exception {
            AppMethodBeat.i(248);
            // On denial, the dialog shows the PermissionUtil message for the first permission that
            // is still denied, and the callback is not called.
            if (!granted) {
              for (String e : permissionList) {
                if (ContextCompat.checkSelfPermission(activity, e) == PackageManager.PERMISSION_DENIED) {
                  showNoPermissionError(PermissionUtil.NO_PERMISSION_TIP_MAP.get(e));
                  break;
                }
              }
            } else {
              callback.callback(null);
            }
            AppMethodBeat.o(248);
          }
        });
    }else{
      callback.callback(null);
    }
    AppMethodBeat.o(100);
  }


  /**
   * Returns false at the first denied permission. An empty array yields true.
   */
  public boolean isPermissionAllGrant(Activity activity, String[] permissions) {
    AppMethodBeat.i(114);
    boolean result = true;
    for (String e : permissions) {
      if (ContextCompat.checkSelfPermission(activity, e) == PackageManager.PERMISSION_DENIED) {
        result = false;
        break;
      }
    }
    AppMethodBeat.o(114);
    return result;
  }

  public void showNoPermissionError(String msg){
    AppMethodBeat.i(121);
    // The right button opens the app's settings page. No listener is set on the left button here.
    final ConfirmDialog dialog = ConfirmDialog.newInstance("提示",msg,"放弃","继续");
    dialog.setRightBtnClickListener(new ConfirmDialog.ClickListener() {
      @Override
      public void onClick() {
        AppMethodBeat.i(1);
        goToSetting();
        dialog.dismiss();
        AppMethodBeat.o(1);
      }
    });

    dialog.show(((AppBaseActivity)webView.getContext()).getSupportFragmentManager(),"Permission_Dialog");
    AppMethodBeat.o(121);
  }

  public void goToSetting() {
    AppMethodBeat.i(132);
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The "package" Uri with this app's name targets the app's own details page in system
    // settings.
    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
    intent.setData(uri);

      // If no activity can open the settings intent, the exception is caught and a toast asks the
      // user to open settings manually.
      try {
        activity.startActivity(intent);
      } catch (Exception e) {
        Toast.makeText(activity, "跳转失败，请手动打开应用设置界面授予权限", Toast.LENGTH_SHORT).show();
      }

    AppMethodBeat.o(132);
  }

  final void resetHtmlForFileChoose() {
    AppMethodBeat.i(137);
    // Answers the page with null and clears the callback, so a second call does nothing.
    if (valueCallback != null) {
      valueCallback.onReceiveValue(null);
      valueCallback = null;
    }
    AppMethodBeat.o(137);
  }

  private String getAcceptTypeStr(String[] acceptList) {
    AppMethodBeat.i(144);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < acceptList.length; i++) {
      sb.append(acceptList[i]).append(";");
    }
    sb.deleteCharAt(sb.length() - 1);
    String acceptType = sb.toString();
    AppMethodBeat.o(144);
    return acceptType;
  }


}
