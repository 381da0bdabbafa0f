package com.aldarix.app.view.photo;

import static com.aldarix.app.AppStartRun.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.aldarix.app.AppStartRun;
import com.aldarix.app.PlayServicesDevice;
import com.aldarix.app.view.main.MainAct;
import com.aldarix.app.view.map.MapActivity;
import com.aldarix.app.view.sub.SubAct;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.link.LoginStore;
import app.web.JsBridge;
import stubs.server.StandInServer;

/** Jobs 45–48: the member's photo (pick, crop, upload, delete), the map, the share sheet's six targets, a page's photo or file attach. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {PlayServicesDevice.Availability.class, PlayServicesDevice.AdId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.ads.identifier"})
public class MediaShareAttachTest {
    StandInServer server;
    MainAct main;

    @Before
    public void openMainScreenLoggedIn() throws Exception {
        // LoginStore.loginInfo is static, so each test starts from a fresh one instead of another
        // test's login.
        LoginStore.loginInfo = new com.aldarix.app.data.LoginInfo();
        server = StandInServer.start();
        AppStartRun.pointAppAt(server);
        // Granted before any screen is built, so screens that check this permission find it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Discards what the main screen started on launch, so later getNextStartedActivity calls
        // on main return only what the tests trigger.
        shadowOf(main).getNextStartedActivity();
        // The id set here appears in upload names and paths checked below, such as
        // jobseeker1_<size>.jpg and /Upload/jobseeker1/.
        LoginStore.loginInfo.setId_normal("jobseeker1");
        LoginStore.loginInfo.setPw("pass1234");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void photoIsCroppedUploadedShownAndDeleted() throws Exception {
        PhotoViewAct photo = Robolectric.buildActivity(PhotoViewAct.class).setup().get();
        photo.mViewDataBinding.photoPickerBinding.btGallery.performClick();
        // The gallery button must have asked for request code 5001.
        File picked = pick(photo, 5001);
        crop(photo);
        // Tapping the title saves the cropped photo; the screen finishes once the upload is done.
        photo.mViewDataBinding.titleText.performClick();
        waitFor(photo::isFinishing);
        String shown = LoginStore.loginInfo.getPhoto();
        // The stored name carries the file's byte length; the crop copies bytes unchanged, so it
        // equals the picked file's length.
        assertTrue(shown, shown.endsWith("/jobseeker1_" + picked.length() + ".jpg"));
        // Downloads the stored photo and requires the same bytes that were picked.
        try (InputStream in = new URL(shown).openStream()) { assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes()); }
        // The server's own login answer must now list the photo URL for the member.
        assertTrue(ask("Login.asp?Mem_ID=jobseeker1&Mem_Passwd=pass1234").contains("\"M_Photo\":\"" + shown + "\""));

        // Reopening the photo screen with the stored URL must mark it as having a photo, so the
        // title tap now deletes it and the server's M_Photo goes empty.
        PhotoViewAct shownAgain = Robolectric.buildActivity(PhotoViewAct.class, open(main, "toapp://photo?url=" + shown)).setup().get();
        assertTrue(shownAgain.hasPhoto);
        shownAgain.mViewDataBinding.titleText.performClick();
        waitFor(shownAgain::isFinishing);
        assertTrue(ask("Login.asp?Mem_ID=jobseeker1&Mem_Passwd=pass1234").contains("\"M_Photo\":\"\""));
    }

    @Test
    public void photoQuestionOpenWhenTheScreenTurnsIsClosedRatherThanLeftWithDeadButtons() {
        org.robolectric.android.controller.ActivityController<PhotoViewAct> photo =
                Robolectric.buildActivity(PhotoViewAct.class, open(main, "toapp://photo?url=")).setup();
        // The detail tap shows the question as a fragment tagged JKDialog.
        photo.get().mViewDataBinding.detailText.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(photo.get().getSupportFragmentManager().findFragmentByTag("JKDialog"));
        // recreate runs the activity through the same teardown and rebuild as a screen turn; the
        // question must be gone afterwards rather than restored without working buttons.
        PhotoViewAct turned = photo.recreate().get();
        ShadowLooper.idleMainLooper();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("JKDialog"));
    }

    @Test
    public void mapShowsAMarkerAtEachPositionAPageGives() {
        // Two positions, each opened as its own gomap link.
        for (double[] at : new double[][]{{37.5665, 126.978}, {35.1796, 129.0756}}) {
            MapActivity map = Robolectric.buildActivity(MapActivity.class,
                    open(main, "toapp://gomap?lat=" + at[0] + "&lng=" + at[1] + "&pintitle=Office")).setup().get();
            // The checks run in the map-ready callback; delta 0 works because the coordinates
            // reach the marker through text and back, which keeps a double exact.
            map.mapView.getMapAsync(naverMap -> {
                assertEquals(1, naverMap.markers.size());
                assertEquals(at[0], naverMap.markers.get(0).getPosition().latitude, 0);
                assertEquals(at[1], naverMap.markers.get(0).getPosition().longitude, 0);
            });
        }
    }

    @Test
    public void eachShareTargetRunsFromTheShareSheet() throws Exception {
        String url = server.baseUrl() + "Recruit/GI_Read/48213";
        Context app = main.getApplicationContext();
        // The share sheet is opened anew for each of its six items, index i.
        for (int i = 0; i < 6; i++) {
            open(main, "toapp://showshareui?btnsavecalendar=show&gno=48213&title=Android%20engineer&shortenurl=" + java.net.URLEncoder.encode(url, "UTF-8"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
            Intent target = shadowOf(main).getNextStartedActivity();
            Activity share = Robolectric.buildActivity(Class.forName(target.getComponent().getClassName()).asSubclass(Activity.class), target).setup().get();
            // An effectively final copy of i for the lambda below.
            int shared = i;
            // The calendar item (5) is done once its screen starts the next activity; each other
            // item i is done when the server has counted i + 1 SNS_ok.asp reports.
            waitFor(() -> shared == 5 ? shadowOf(share).peekNextStartedActivity() != null : server.count("SNS_ok.asp") == shared + 1);
            // Item 2 starts the store page from the application context, so the intent is read
            // from the application's shadow, not the share screen's.
            if (i == 2) assertEquals("market://details?id=jp.naver.line.android", shadowOf((android.app.Application) app).getNextStartedActivity().getDataString());
            // Item 3 hands the text to another app, and that text must end with the shared URL.
            if (i == 3) assertTrue(shadowOf(share).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
            // Item 4 copies the URL to the clipboard.
            if (i == 4) assertEquals(url, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
            // Item 5's end time is local midnight tomorrow plus 43200000 ms (12 hours), in epoch
            // milliseconds.
            if (i == 5) assertEquals(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 43200000L,
                    shadowOf(share).getNextStartedActivity().getLongExtra("endTime", 0));
        }
        // Five reports in order, item i sending Sns_Type i + 1 for i from 0 to 4; the calendar
        // item sends none.
        assertEquals("[1, 2, 3, 4, 5]", server.calls().stream().filter(c -> c.path.endsWith("SNS_ok.asp")).map(c -> c.params.get("Sns_Type")).collect(Collectors.toList()).toString());
    }

    @Test
    public void photoAttachedFromAPageIsUploadedAndItsScriptCalled() throws Exception {
        SubAct sub = Robolectric.buildActivity(SubAct.class, open(main, "toapp://gosub?uitype=15&url=" + server.baseUrl() + "resume/edit")).setup().get();
        ShadowLooper.idleMainLooper();
        // The attach link names the upload endpoint and the page script to call with the result.
        open(sub, "toapp://attachphoto?url=" + server.baseUrl() + "App/File_Attach.asp&script=onAttached");
        // The first choice of the source dialog leads to the gallery pick answered below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pick(sub, 1047);
        crop(sub);
        WebView page = AppStartRun.firstWebView(sub.getWindow().getDecorView());
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:onAttached("));
        // The regex backreference \1 forces the uploaded name, such as attach17.jpg, to reappear
        // at the end of its /Upload/jobseeker1/ path.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().matches(
                "javascript:onAttached\\('1', '(attach\\d+\\.jpg)', '/Upload/jobseeker1/\\1', '1'\\);"));
    }

    @Test
    public void fileAttachedThroughTheBridgeIsUploadedAndItsScriptCalled() throws Exception {
        ask("Login.asp?Mem_ID=jobseeker1&Mem_Passwd=pass1234"); // the page's own upload carries only its cookies
        SubAct sub = Robolectric.buildActivity(SubAct.class, open(main, "toapp://gosub?uitype=15&url=" + server.baseUrl() + "resume/edit")).setup().get();
        WebView page = AppStartRun.firstWebView(sub.getWindow().getDecorView());
        ((JsBridge) shadowOf(page).getJavascriptInterface("android")).fileattach(server.baseUrl() + "App/File_Attach.asp", new String[]{"File_Name", "cv.png"}, "onFiles");
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pick(sub, 1051);
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:onFiles("));
        // No crop step here, and the stored path takes its name from the field value cv.png rather
        // than the picked file's name.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"/Upload/jobseeker1/cv.png\""));
    }

    @Test
    public void fileUploadedThroughTheBridgeReachesTheSitesAttachEndpoints() throws Exception {
        ask("Login.asp?Mem_ID=jobseeker1&Mem_Passwd=pass1234");
        SubAct sub = Robolectric.buildActivity(SubAct.class, open(main, "toapp://gosub?uitype=15&url=" + server.baseUrl() + "resume/edit")).setup().get();
        WebView page = AppStartRun.firstWebView(sub.getWindow().getDecorView());
        // Each row: fileupload's three arguments (kind, value, callback), the endpoint the upload
        // must reach, and the form field that must carry the value; for example coform_type with
        // 48213 must post GI_No=48213 to CoForm_Attach.asp.
        for (String[] kind : new String[][]{{"image", "resume", "onUp", "File_Attach.asp", "File_Type"}, {"coform_type", "48213", "onCoForm", "CoForm_Attach.asp", "GI_No"}}) {
            ((JsBridge) shadowOf(page).getJavascriptInterface("android")).fileupload(kind[0], kind[1], kind[2]);
            ShadowLooper.idleMainLooper();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            File picked = pick(sub, 1047);
            waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:" + kind[2] + "("));
            // The picked file's own name, picked.png, is kept in the stored path.
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/Upload/jobseeker1/picked.png"));
            StandInServer.Call sent = server.calls().stream().filter(c -> c.path.endsWith(kind[3])).findFirst().get();
            assertEquals(kind[1], sent.params.get(kind[4]));
            // The first upload to the endpoint must carry the picked file's bytes unchanged, so no
            // crop or re-encoding happened.
            assertArrayEquals(Files.readAllBytes(picked.toPath()), sent.files.values().iterator().next());
        }
    }

    @Test
    public void commonFileAttachUploadsThePickedFileUncropped() throws Exception {
        SubAct sub = Robolectric.buildActivity(SubAct.class, open(main, "toapp://gosub?uitype=15&url=" + server.baseUrl() + "resume/edit")).setup().get();
        // Unlike attachphoto, no crop step follows the pick here.
        open(sub, "toapp://commonfileattach?url=" + server.baseUrl() + "App/File_Attach.asp&script=onFile");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pick(sub, 1047);
        WebView page = AppStartRun.firstWebView(sub.getWindow().getDecorView());
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:onFile("));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"/Upload/jobseeker1/picked.png\""));
    }

    @Test
    public void aPagesFileInputGetsThePickedImage() throws Exception {
        SubAct sub = Robolectric.buildActivity(SubAct.class, open(main, "toapp://gosub?uitype=15&url=" + server.baseUrl() + "resume/edit")).setup().get();
        WebView page = AppStartRun.firstWebView(sub.getWindow().getDecorView());
        Uri[][] chosen = new Uri[1][];
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File picked = pick(sub, 1047);
        // The page's callback must get the picked file's own URI.
        assertEquals(Uri.fromFile(picked), chosen[0][0]);
    }

    /** Answers the gallery pick act asked for (requestCode) with the test image, copied to a file. */
    static File pick(Activity act, int requestCode) throws Exception {
        // Takes the most recent request for a result, which must be the gallery pick with the
        // expected code.
        ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        // The same file name is used on every call, so REPLACE_EXISTING lets a test pick more than
        // once.
        File image = new File(act.getCacheDir(), "picked.png");
        try (InputStream in = MediaShareAttachTest.class.getResourceAsStream("/media/photo.png")) {
            Files.copy(in, image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        // Answers as the gallery would, with RESULT_OK and the file's URI as data.
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return image;
    }

    /** The cropper's part: its activity writes the crop to the asked output and returns its result intent. */
    static void crop(Activity act) throws Exception {
        Intent asked = shadowOf(act).getNextStartedActivityForResult().intent;
        // The cropper's request carries its source URI and options, whose custom output URI is
        // where the result must be written.
        Bundle extras = asked.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = extras.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Uri out = ((CropImageOptions) extras.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS)).customOutputUri;
        // Copies without REPLACE_EXISTING, so this fails if the output file already exists.
        Files.copy(new File(source.getPath()).toPath(), new File(out.getPath()).toPath());
        // The result hands the screen both the source and the written output URIs.
        shadowOf(act).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(source, out, null, new float[0], new Rect(), 0, new Rect(), 1)));
    }

    /** Runs the main looper until done holds (the server answers on other threads), at most 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Checks once more after the loop, so a timeout fails the test instead of letting it go
        // on.
        assertTrue(done.getAsBoolean());
    }

    // Reads a server answer as UTF-8 over a plain URL connection, outside the app and its cookies,
    // for checks of stored member data.
    String ask(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
