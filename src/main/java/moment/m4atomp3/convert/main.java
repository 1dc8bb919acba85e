/*
 * Runs the app's single screen. It lets the user pick a local audio file, uploads a renamed copy
 * over FTP, and then drives an online converter page in a WebView to produce an MP3, with ads and
 * a remote link fetch around it. The Android lifecycle methods at the top create a process-wide BA
 * and a per-activity BA, then forward lifecycle, menu and key events by lowercase name to the
 * underscore-prefixed handlers below. Control passes from _activity_create through the file-choice
 * click, the convert click and the FTP completion event into the WebView page events. The handlers
 * share static fields such as _chosenname and _outputfilename, so they depend on running in that
 * order.
 */
package moment.m4atomp3.convert;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.mobilecore.plugin.b4a.MobilecoreHelper;
import com.startapp.android.publish.b4a.StartAppAdWrapper;
import com.startapp.android.publish.b4a.StartAppSDKWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;
import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is non-null only while this
	 * screen is in the foreground; every static handler below reaches views through it.
	 */
	public static main mostCurrent;
	/**
	 * Tells WaitForLayout to stop polling once the first real layout pass has run; onCreate resets
	 * it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it decides whether
	 * onCreate builds processBA and whether the create event reports a first run.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that process-level globals are set up once per process,
     * not once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds the last instance that paused without finishing, so a later onCreate can close it; the
     * weak reference lets that instance be collected meanwhile.
     */
    public static WeakReference<Activity> previousOne;
    public main() {
    }
    @Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The first creation in a process builds the long-lived processBA and loads the event subs
        // of this class; later creations reuse it.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "moment.m4atomp3.convert", "moment.m4atomp3.convert.main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// A stale instance left by onPause is finished so that only one copy of this screen
			// stays alive.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why this comes ahead
		// of the layout setup below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
        // Clears the old activity BA link so nothing reaches the previous screen's views while the
        // new one waits for layout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Activity setup is deferred until the layout has a real size, because views loaded by the
        // create handler are laid out against that size.
        WaitForLayout wl = new WaitForLayout();
        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, pins the measured width and
	 * height into its layout params, and then runs afterFirstLayout once for the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent becomes null if the screen pauses before its first layout; polling then
			// stops and the create handler is not raised.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and ActivityWrapper, resets globals, raises activity_create and
	 * then activity_resume. The early return covers a newer instance having replaced this one
	 * while the layout was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "moment.m4atomp3.convert", "moment.m4atomp3.convert.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so that the views created for this instance are numbered from
        // the start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "moment.m4atomp3.convert.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run only once per process; initializeGlobals then runs _globals for
        // every new instance, so all view wrappers are fresh before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so the handler still sees true on the first run in
		// the process.
		isFirst = false;
		// The create handler may have started another screen or finished this one; if so, resume
		// is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection because it exists only from API 11;
        // this makes the menu rebuild with the items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items, usually added while activity_create runs, which onCreateOptionsMenu later
	 * turns into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is turned on only if a handler for its click exists;
            // reflection keeps this working on APIs without ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace(); 
			}
		// A hook that returns true takes over the menu completely, and the collected items are
		// skipped.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each menu entry raises "<eventname>_click" in lowercase, passing the item title as
			// the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is turned into the activity_actionbarhomeclick event, which
    // onCreateOptionsMenu enabled only when that handler exists.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler for it exists, which avoids a lookup on every
     * focus change.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lowercased event name of a single menu item, so one listener class serves every
	 * item.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * These cache whether the key handlers exist; null means not yet checked, and the lookup runs
	 * on the first key press only.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is handled on a later handler pass and reported as
			// consumed at once, so the result of the handler cannot change what this method
			// returns.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and decides whether the key counts as consumed; run() uses it for
	 * the posted Back key, and onKeyDown calls it directly for other keys.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A handler returning true or nothing consumes the key; a false result on Back
			// finishes the activity, and for any other key the system handles it instead.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: only an explicit false lets the system handle the key
			// release.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the newest launch intent
		// rather than the original one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // If onPause comes before afterFirstLayout has run, there is no activity wrapper yet and
        // the pause event is skipped.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, there is no previous instance left for a later onCreate to close.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first creation, afterFirstLayout raises resume itself; later resumes are
        // posted so that they run after the current lifecycle call returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass, but only if the instance it was created for
     * is still the current one when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is handed first to processBA, which routes it to whoever started the request,
		// and then to any registered hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub (_globals), which recreates every view and helper wrapper for the new
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * True only between onResume and onPause of this screen, because mostCurrent is set and cleared
 * there.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

public Common __c = null;
public static String _appurl = "";
/**
 * Size in bytes of the chosen file; it is used for the 100 MB limit and as the total in the upload
 * progress text.
 */
public static long _filesize = 0L;
/**
 * Random-number-plus-timestamp name of the copy being uploaded, which the converter URL later
 * points to.
 */
public static String _outputfilename = "";
public static String _sourcepath = "";
public static String _chosenpath = "";
public static String _chosenname = "";
public FTPWrapper _ftpclient = null;
public ProgressBarWrapper _proupload123 = null;
public LabelWrapper _lbltrangthaine123 = null;
public WebViewWrapper _webview = null;
public WebViewExtras _webviewextras = null;
public ButtonWrapper _cmdchonfile123 = null;
public StartAppAdWrapper _startappad = null;
public InputDialog.FileDialog _filedialog = null;
public ButtonWrapper _cmdconvert123 = null;
public SpinnerWrapper _spnbitrate123 = null;
public SpinnerWrapper _spnfrequency123 = null;
public SpinnerWrapper _spnchannels123 = null;
public EditTextWrapper _txtstart123 = null;
public EditTextWrapper _txtend123 = null;
public MobilecoreHelper _adhelper = null;
public ButtonWrapper _cmdapp = null;
public ButtonWrapper _cmdads = null;
public LabelWrapper _lbltieude = null;
public ImageViewWrapper _imglogo = null;
public LabelWrapper _lbl_bitrate123 = null;
public LabelWrapper _lbl_frequency123 = null;
public LabelWrapper _lbl_channels123 = null;
public LabelWrapper _lbl_trim123 = null;
public LabelWrapper _lblden = null;
public httputils2service _httputils2service = null;

/**
 * The order matters: the layout must load before label texts, fonts and the banner position can
 * use its views, and the convert site starts loading at once so the form is ready later.
 */
public static String _activity_create(boolean _firsttime) throws Exception {
    mostCurrent._activity.LoadLayout("frmchinh123", mostCurrent.activityBA);
    mostCurrent._imglogo.setBackground(_getappicon().getObject());
    _setlabeltexts();
    _loadconvertsite();
    mostCurrent._lbltrangthaine123.setText(_getlocalizedstring("ready", ""));
    // Fetches the app link and the StartApp switch; handled in _jobdone.
    httpjob _hj = new httpjob();
    // The job name "laylink" is what _jobdone checks when the download finishes.
    _hj._initialize(processBA, "laylink", getObject());
    _hj._download("http://files.example/pro3.txt");
    _applyfonttolabels();
    _fillspinners();
    _addbannerad();
    _initadhelper();
    return "";
}
/**
 * Back always shows the exit dialog; returning false then lets the key handling above finish the
 * activity if the dialog has not already ended the app.
 */
public static boolean _activity_keypress(int _keycode) throws Exception {
    if (_keycode == KeyCodes.KEYCODE_BACK) {
        _exit_click123();
    }
    return false;
}
public static String _activity_pause(boolean _userclosed) throws Exception {
    return "";
}
public static String _activity_resume() throws Exception {
    return "";
}
/**
 * Reloads the converter in the same WebView, with the uploaded file name appended to an external
 * source URL, so the page fetches the file from the upload server; _webchuyen123_pagefinished then
 * submits the form.
 */
public static String _loadconvertedfileupload() throws Exception {
    if (!mostCurrent._webview.IsInitialized()) {
        // The event name "webchuyen123" routes page events to the _webchuyen123_ handlers below.
        mostCurrent._webview.Initialize(mostCurrent.activityBA, "webchuyen123");
    }
    WebViewExtras.addWebChromeClient(mostCurrent.activityBA, mostCurrent._webview.getObject(), "chuyendoionline123");
    // The converter fetches the uploaded file from the upload server.
    mostCurrent._webview.LoadUrl("http://audio.online-convert.com/convert-to-mp3?external_url=http%3A%2F%2Ffiles.example%2Fm4a2mp3new%2F"
            + _outputfilename);
    return "";
}
public static String _cmdads_click() throws Exception {
    mostCurrent._adhelper.directToMarket();
    return "";
}
public static String _cmdapp_click() throws Exception {
    IntentWrapper _i = new IntentWrapper();
    _i.Initialize("android.intent.action.VIEW", _appurl);
    Common.StartActivity(mostCurrent.activityBA, _i.getObject());
    return "";
}
public static String _cmdchonfile123_click() throws Exception {
    // Picks a file with the modal file dialog. Only a chosen file of 100 MB or less reveals the
    // convert button; otherwise a toast explains the refusal and the text "true" is returned.
    mostCurrent._adhelper.showStickee();
    mostCurrent._filedialog.setFastScroll(true);
    mostCurrent._filedialog.setFileFilter(".m4a,.m4b,.m4p,.m4v,.m4r,.3gp,.mp4,.aac");
    mostCurrent._filedialog.setFilePath(File.getDirRootExternal());
    mostCurrent._filedialog.setKeyboardPopUp(false);
    int _result = mostCurrent._filedialog.Show(_getlocalizedstring("selectfile", ""), "OK", "Cancel", "", mostCurrent.activityBA,
            (Bitmap) Common.Null);
    if (_result == DialogInterface.BUTTON_POSITIVE) {
        _chosenpath = mostCurrent._filedialog.getFilePath();
        _chosenname = mostCurrent._filedialog.getChosenName();
        mostCurrent._lbltrangthaine123.setText(mostCurrent._filedialog.getFilePath() + "/"
                + mostCurrent._filedialog.getChosenName());
        if (!_chosenpath.trim().equals("") && !_chosenname.trim().equals("")) {
            _sourcepath = _chosenpath;
            // Example: 105,000,000 bytes is about 100.14 MB after dividing by 1024 twice, so it is
            // refused; exactly 104,857,600 bytes is 100.0 and passes.
            _filesize = File.Size(_sourcepath, _chosenname);
            // Files over 100 MB are refused.
            if (_filesize / 1024.0 / 1024.0 > 100.0) {
                Common.ToastMessageShow(_getlocalizedstring("filesize", ""), false);
                return BA.ObjectToString(true);
            }
            mostCurrent._cmdconvert123.setVisible(true);
            return "";
        }
        Common.ToastMessageShow(_getlocalizedstring("needselect", ""), false);
        return BA.ObjectToString(true);
    }
    return "";
}
public static String _cmdconvert123_click() throws Exception {
    Common.ToastMessageShow(_getlocalizedstring("upload", ""), false);
    Common.ProgressDialogShow2(mostCurrent.activityBA, _getlocalizedstring("upload", ""), false);
    // Builds a unique upload name: for example, a random 537 followed by the current time in
    // milliseconds, plus the extension taken from "song.m4a", gives "537<millis>.m4a".
    _outputfilename = BA.NumberToString(_randominrange(1.0, 1000.0, 0, true)) + BA.NumberToString(DateTime.getNow())
            + "." + _getfileextension(_chosenname);
    // The upload goes from a copy in the external storage root under the new name, so the user's
    // file is never renamed; the completion handler deletes the copy.
    File.Copy(_sourcepath, _chosenname, File.getDirRootExternal(), _outputfilename);
    Common.DoEvents();
    // The "FTP123" prefix routes upload events to _ftp123_uploadcompleted and
    // _ftp123_uploadprogress.
    mostCurrent._ftpclient.Initialize(processBA, "FTP123", "files.example", 21, "upload@files.example", "YOUR_FTP_PASSWORD");
    mostCurrent._ftpclient.setPassiveMode(true);
    // The upload is asynchronous; this method returns at once, and the progress dialog stays up
    // until the completion handler acts.
    mostCurrent._ftpclient.UploadFile(processBA, File.getDirRootExternal(), _outputfilename, false, "/m4a2mp3new/" + _outputfilename);
    return "";
}
public static String _exit_click123() throws Exception {
    // Msgbox2 blocks until a button is pressed and returns which one was pressed.
    int _ret = Common.Msgbox2(_getlocalizedstring("msg_thank", ""), _getlocalizedstring("msg_more", ""), _getlocalizedstring("msg_more", ""),
            _getlocalizedstring("msg_rate", ""), _getlocalizedstring("msg_cancel", ""), (Bitmap) Common.Null, mostCurrent.activityBA);
    // open the app link
    if (_ret == DialogInterface.BUTTON_POSITIVE) {
        IntentWrapper _i = new IntentWrapper();
        _i.Initialize("android.intent.action.VIEW", _appurl);
        Common.StartActivity(mostCurrent.activityBA, _i.getObject());
    }
    // open this app's market page
    if (_ret == DialogInterface.BUTTON_NEUTRAL) {
        IntentWrapper _i = new IntentWrapper();
        _i.Initialize("android.intent.action.VIEW", "market://details?id=" + B4AApplication.getPackageName());
        Common.StartActivity(mostCurrent.activityBA, _i.getObject());
    }
    // Whatever was chosen, including opening a link, the app is exited at the end.
    if (_ret == DialogInterface.BUTTON_NEGATIVE) {
        mostCurrent._activity.Finish();
    }
    Common.ExitApplication();
    return "";
}
/**
 * On failure, this closes the connection, deletes the local copy, hides the dialog and shows a
 * failure status. On success, it deletes the copy and moves on to loading the converter with the
 * uploaded name.
 */
public static String _ftp123_uploadcompleted(String _serverpath, boolean _success) throws Exception {
    if (!_success) {
        Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
        mostCurrent._ftpclient.CloseNow();
        File.Delete(File.getDirRootExternal(), _outputfilename);
        Common.ProgressDialogHide();
        mostCurrent._lbltrangthaine123.setText(_getlocalizedstring("uploadfail", ""));
        return "";
    }
    // The bar is set to full and then reset to zero, so it ends empty and ready for the next
    // upload.
    mostCurrent._proupload123.setProgress(100);
    mostCurrent._ftpclient.CloseNow();
    mostCurrent._proupload123.setProgress(0);
    mostCurrent._lbltrangthaine123.setText(_getlocalizedstring("uploaddone", ""));
    File.Delete(File.getDirRootExternal(), _outputfilename);
    Common.DoEvents();
    Common.ProgressDialogShow2(mostCurrent.activityBA, _getlocalizedstring("converting", ""), false);
    _loadconvertedfileupload();
    return "";
}
/**
 * Example: 512,000 bytes sent of a 1,024,000-byte file shows "512KB/1024KB" after the uploading
 * text, and the bar gets 100 × 512000 / 1024000 = 50.
 */
public static String _ftp123_uploadprogress(String _serverpath, long _currentprogress, long _totalsize) throws Exception {
    String _status = _getlocalizedstring("uploading", "") + BA.NumberToString(Common.Round(_currentprogress / 1000.0)) + "KB/"
            + BA.NumberToString(Common.Round(_filesize / 1000.0)) + "KB";
    // Zero or negative means the server did not report a total, so the extra " out of" part is
    // left off.
    if (_totalsize > 0L) {
        _status = _status + " out of " + BA.NumberToString(Common.Round(_totalsize / 1000.0)) + "KB";
    }
    mostCurrent._lbltrangthaine123.setText(_status);
    int _percent = (int) ((double) (100L * _currentprogress) / _filesize);
    mostCurrent._proupload123.setProgress(_percent);
    return "";
}

public static void initializeProcessGlobals() {
    
    // The flag is set before the calls, so a failure is wrapped in RuntimeException and is not
    // retried on later creations.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		    httputils2service._process_globals();
		    _process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Runs before every activity_create. It resets the file-choice state and creates new wrapper
 * objects, which the loaded layout then binds to its views by field name.
 */
public static String _globals() throws Exception {
    _appurl = "";
    mostCurrent._ftpclient = new FTPWrapper();
    mostCurrent._proupload123 = new ProgressBarWrapper();
    mostCurrent._lbltrangthaine123 = new LabelWrapper();
    _filesize = 0L;
    _outputfilename = "";
    _sourcepath = "";
    _chosenpath = "";
    _chosenname = "";
    mostCurrent._webview = new WebViewWrapper();
    mostCurrent._webviewextras = new WebViewExtras();
    mostCurrent._cmdchonfile123 = new ButtonWrapper();
    mostCurrent._startappad = new StartAppAdWrapper();
    mostCurrent._filedialog = new InputDialog.FileDialog();
    mostCurrent._cmdconvert123 = new ButtonWrapper();
    mostCurrent._spnbitrate123 = new SpinnerWrapper();
    mostCurrent._spnfrequency123 = new SpinnerWrapper();
    mostCurrent._spnchannels123 = new SpinnerWrapper();
    mostCurrent._txtstart123 = new EditTextWrapper();
    mostCurrent._txtend123 = new EditTextWrapper();
    mostCurrent._adhelper = new MobilecoreHelper();
    mostCurrent._cmdapp = new ButtonWrapper();
    mostCurrent._cmdads = new ButtonWrapper();
    mostCurrent._lbltieude = new LabelWrapper();
    mostCurrent._imglogo = new ImageViewWrapper();
    mostCurrent._lbl_bitrate123 = new LabelWrapper();
    mostCurrent._lbl_frequency123 = new LabelWrapper();
    mostCurrent._lbl_channels123 = new LabelWrapper();
    mostCurrent._lbl_trim123 = new LabelWrapper();
    mostCurrent._lblden = new LabelWrapper();
    return "";
}
/**
 * Starts the ad SDK with the given app id, loads an ad into the shared _startappad field and turns
 * on the splash ad.
 */
public static String _initstartapp(String _appid) throws Exception {
    StartAppAdWrapper _ad = new StartAppAdWrapper();
    StartAppSDKWrapper.init(mostCurrent.activityBA, _appid, true);
    _ad.initialize(mostCurrent.activityBA);
    mostCurrent._startappad.initialize(mostCurrent.activityBA);
    mostCurrent._startappad.loadAd(mostCurrent.activityBA);
    StartAppAdWrapper.showSplash(mostCurrent.activityBA, true);
    return "";
}
/**
 * Handles every finished HTTP job; only a successful "laylink" job is read, and the job is
 * released only on success.
 */
public static String _jobdone(httpjob _job) throws Exception {
    if (_job._success) {
        if (_job._jobname.equals("laylink")) {
            // Line 2: "0" disables StartApp; line 1: the app link.
            if (!Regex.Split("\n", _job._getstring())[1].equals("0")) {
                _initstartapp("YOUR_STARTAPP_APP_ID");
            }
            _appurl = Regex.Split("\n", _job._getstring())[0];
        }
        _job._release();
    }
    return "";
}
/**
 * Returns the text after the last dot: "song.m4a" gives "m4a". A name with no dot gets index -1 +
 * 1 = 0, so the whole name is returned.
 */
public static String _getfileextension(String _filename) throws Exception {
    return _filename.substring(_filename.lastIndexOf(".") + 1);
}
/**
 * Finds the icon drawable id by reflection on "<package>.R$drawable", using the package name
 * stored in BA, and then loads that drawable through the context's Resources.
 */
public static BitmapDrawable _getappicon() throws Exception {
    Reflection _r = new Reflection();
    int _resourceid = (int) BA.ObjectToNumber(_r.GetStaticField(BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA",
            "packageName")) + ".R$drawable", "icon"));
    _r.Target = _r.GetContext(processBA);
    _r.Target = _r.RunMethod("getResources");
    return AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),
            (android.graphics.drawable.BitmapDrawable) _r.RunMethod2("getDrawable", BA.NumberToString(_resourceid), "java.lang.int"));
}
/**
 * Looks up a string resource by tag through a one-entry map; if the lookup throws, the exception
 * is recorded as the last exception and the given default is returned.
 */
public static String _getlocalizedstring(String _tag, String _defaultvalue) throws Exception {
    try {
        Map _m = new Map();
        _m.Initialize();
        _m.Put(_tag, _defaultvalue);
        _defaultvalue = BA.ObjectToString(AndroidResources.GetApplicationStrings(_m).Get(_tag));
    } catch (Exception e) {
        processBA.setLastException(e);
    }
    return _defaultvalue;
}
/**
 * Initializes the WebView only once, so this method and _loadconvertedfileupload share one view
 * and one set of event handlers.
 */
public static String _loadconvertsite() throws Exception {
    if (!mostCurrent._webview.IsInitialized()) {
        mostCurrent._webview.Initialize(mostCurrent.activityBA, "webchuyen123");
    }
    WebViewExtras.addWebChromeClient(mostCurrent.activityBA, mostCurrent._webview.getObject(), "chuyendoionline123");
    // This first page also raises the page-finished event, so the form-filling code below runs for
    // it as well.
    mostCurrent._webview.LoadUrl("http://audio.online-convert.com/convert-to-mp3/");
    return "";
}
/**
 * Applies the asset font to the top-level children of the activity that are TextViews, which
 * includes Buttons and EditTexts. Nested views and views added later, such as the banner, are not
 * changed.
 */
public static String _applyfonttolabels() throws Exception {
    TypefaceWrapper _typeface = new TypefaceWrapper();
    _typeface.setObject(TypefaceWrapper.LoadFromAssets("font.ttf"));
    int _last = mostCurrent._activity.getNumberOfViews() - 1;
    for (int _i = 0; _i <= _last; _i++) {
        if (mostCurrent._activity.GetView(_i).getObjectOrNull() instanceof TextView) {
            LabelWrapper _lb = new LabelWrapper();
            _lb.setObject((TextView) mostCurrent._activity.GetView(_i).getObject());
            _lb.setTypeface(_typeface.getObject());
        }
    }
    return "";
}
public static String _setlabeltexts() throws Exception {
    mostCurrent._lbltieude.setText(_getlocalizedstring("app_name", "").toUpperCase());
    mostCurrent._lbl_bitrate123.setText(_getlocalizedstring("audio_bitrate", ""));
    mostCurrent._lbl_frequency123.setText(_getlocalizedstring("frequency", ""));
    mostCurrent._lbl_channels123.setText(_getlocalizedstring("channels", ""));
    mostCurrent._lbl_trim123.setText(_getlocalizedstring("trimmusic", ""));
    mostCurrent._lblden.setText(_getlocalizedstring("to", ""));
    return "";
}
/**
 * Index 0 of each spinner is "No change", which _getspinnervalue sends as "0"; every other entry
 * is sent as its own text.
 */
public static String _fillspinners() throws Exception {
    mostCurrent._spnbitrate123.Clear();
    mostCurrent._spnbitrate123.Add("No change");
    mostCurrent._spnbitrate123.Add("6k");
    mostCurrent._spnbitrate123.Add("8k");
    mostCurrent._spnbitrate123.Add("12k");
    mostCurrent._spnbitrate123.Add("16k");
    mostCurrent._spnbitrate123.Add("24k");
    mostCurrent._spnbitrate123.Add("32k");
    mostCurrent._spnbitrate123.Add("48k");
    mostCurrent._spnbitrate123.Add("56k");
    mostCurrent._spnbitrate123.Add("64k");
    mostCurrent._spnbitrate123.Add("96k");
    mostCurrent._spnbitrate123.Add("112k");
    mostCurrent._spnbitrate123.Add("128k");
    mostCurrent._spnbitrate123.Add("160k");
    mostCurrent._spnbitrate123.Add("192k");
    mostCurrent._spnbitrate123.Add("224k");
    mostCurrent._spnbitrate123.Add("256k");
    mostCurrent._spnbitrate123.Add("320k");
    mostCurrent._spnfrequency123.Clear();
    mostCurrent._spnfrequency123.Add("No change");
    mostCurrent._spnfrequency123.Add("1000");
    mostCurrent._spnfrequency123.Add("8000");
    mostCurrent._spnfrequency123.Add("11025");
    mostCurrent._spnfrequency123.Add("16000");
    mostCurrent._spnfrequency123.Add("22050");
    mostCurrent._spnfrequency123.Add("24000");
    mostCurrent._spnfrequency123.Add("32000");
    mostCurrent._spnfrequency123.Add("44100");
    mostCurrent._spnfrequency123.Add("48000");
    mostCurrent._spnfrequency123.Add("96000");
    mostCurrent._spnchannels123.Clear();
    mostCurrent._spnchannels123.Add("No change");
    mostCurrent._spnchannels123.Add("1");
    mostCurrent._spnchannels123.Add("2");
    return "";
}
public static String _process_globals() throws Exception {
    return "";
}
/**
 * The three ad types must be registered in init before the stickee is placed and shown; other
 * handlers later use the interstitial and market types.
 */
public static String _initadhelper() throws Exception {
    List _adtypes = new List();
    _adtypes.Initialize();
    String[] _types = new String[3];
    _types[0] = MobilecoreHelper.INTERSTITIAL;
    _types[1] = MobilecoreHelper.STICKEEZ;
    _types[2] = MobilecoreHelper.DIRECT_TO_MARKET;
    _adtypes.AddAll(Common.ArrayToList(_types));
    mostCurrent._adhelper.init(mostCurrent.activityBA, "YOUR_MOBILECORE_DEV_HASH", MobilecoreHelper.LOG_DEBUG, "appdev",
            _adtypes.getObject());
    mostCurrent._adhelper.setStickeezPosition(mostCurrent.activityBA, 13);
    mostCurrent._adhelper.showStickee();
    return "";
}
/**
 * Adds a smart banner spanning the full width, placed 1 dip below the choose-file button, so the
 * layout must already be loaded.
 */
public static String _addbannerad() throws Exception {
    AdViewWrapper _adview = new AdViewWrapper();
    _adview.Initialize2(mostCurrent.activityBA, "Ad", "YOUR_ADMOB_AD_UNIT_ID", AdViewWrapper.SIZE_SMART_BANNER);
    // Banner height: 32dip on small landscape screens, 50dip on small portrait screens, 90dip otherwise.
    int _height = Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() < 6.0
            ? Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
            > Common.PerYToCurrent(100.0F, mostCurrent.activityBA) ? Common.DipToCurrent(32)
            : Common.DipToCurrent(50) : Common.DipToCurrent(90);
    mostCurrent._activity.AddView(_adview.getObject(), Common.DipToCurrent(0),
            mostCurrent._cmdchonfile123.getTop() + mostCurrent._cmdchonfile123.getHeight() + Common.DipToCurrent(1),
            Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _height);
    // The banner starts loading only after it has been added to the activity.
    _adview.LoadAd();
    return "";
}
/**
 * Returns a random whole number between the rounded bounds, in either order, with an optional
 * random fraction added. Example for (1, 1000, 0, true): the bounds are swapped to 1 and 1000,
 * Rnd(0, 999) gives 0 to 998, and adding 1 gives 1 to 999.
 */
public static double _randominrange(double _num1, double _num2, int _minimumdecimals, boolean _biggest) throws Exception {
    double _rangetop = Common.Round(_num1);
    double _rangebot = Common.Round(_num2);
    double _decimals = 0.0;
    // With minimumdecimals 2, Rnd(0, 100) / 100 adds a fraction from 0.00 to 0.99.
    if (_minimumdecimals > 0) {
        _decimals = Common.Rnd(0, (int) Common.Power(10.0, _minimumdecimals)) / Common.Power(10.0, _minimumdecimals);
    }
    // Equal bounds return that number as it is, with no random part.
    if (_rangetop != _rangebot) {
        if (!(_rangetop > _rangebot)) {
            double _swap = _rangebot;
            _rangebot = _rangetop;
            _rangetop = _swap;
        }
        double _result = _decimals + (Common.Rnd(0, (int) (_rangetop - _rangebot)) + _rangebot);
        // A zero result with biggest set draws again with the bounds already ordered.
        if (_result == 0.0 && _biggest) {
            _rangetop = _randominrange(_rangebot, _rangetop, _minimumdecimals, _biggest);
        } else {
            _rangetop = _result;
        }
    }
    return _rangetop;
}
/**
 * Index 0 is the "No change" entry; it maps to "0", and any other index returns the shown text.
 */
public static String _getspinnervalue(SpinnerWrapper _spinner) throws Exception {
    return _spinner.getSelectedIndex() == 0 ? "0" : _spinner.getSelectedItem();
}
/**
 * Called when the converter page navigates, which happens after the form is submitted. It ends the
 * progress state, shows an interstitial and a hint, and opens the target URL in the external
 * browser with "result" replaced by "download-Try". Returning true keeps the WebView from
 * following the link.
 */
public static boolean _webchuyen123_overrideurl(String _url) throws Exception {
    Common.ProgressDialogHide();
    mostCurrent._lbltrangthaine123.setText(_getlocalizedstring("ready", ""));
    mostCurrent._adhelper.showInterstitial();
    Common.ToastMessageShow(_getlocalizedstring("huongdan", ""), true);
    Common.StartActivity(mostCurrent.activityBA,
            Phone.PhoneIntents.OpenBrowser(_url.replace("result", "download-Try")));
    return true;
}
public static String _webchuyen123_pagefinished(String _url) throws Exception {
    // Fills the converter's form with the chosen options and submits it.
    String _myjs = "document.getElementById('bitrate').value='" + _getspinnervalue(mostCurrent._spnbitrate123) + "';";
    // Each script sets one field by its element id; the values come from the spinners, with "0"
    // standing for no change.
    WebViewExtras.executeJavascript(mostCurrent._webview.getObject(), _myjs);
    _myjs = "document.getElementById('frequency').value='" + _getspinnervalue(mostCurrent._spnfrequency123) + "';";
    WebViewExtras.executeJavascript(mostCurrent._webview.getObject(), _myjs);
    _myjs = "document.getElementById('channel').value='" + _getspinnervalue(mostCurrent._spnchannels123) + "';";
    WebViewExtras.executeJavascript(mostCurrent._webview.getObject(), _myjs);
    // The trim fields are sent only when at least one of them has text. Backslashes are doubled
    // first and quotes escaped after, so the typed text cannot end the quoted JavaScript string
    // early.
    if (!mostCurrent._txtstart123.getText().trim().equals("") || !mostCurrent._txtend123.getText().trim().equals("")) {
        _myjs = "document.getElementById('audio_start').value='"
                + mostCurrent._txtstart123.getText().replace("\\", "\\\\").replace("'", "\\'") + "';";
        WebViewExtras.executeJavascript(mostCurrent._webview.getObject(), _myjs);
        _myjs = "document.getElementById('audio_end').value='"
                + mostCurrent._txtend123.getText().replace("\\", "\\\\").replace("'", "\\'") + "';";
        WebViewExtras.executeJavascript(mostCurrent._webview.getObject(), _myjs);
    }
    // The form is submitted on every finished page load, including the first converter page loaded
    // in _activity_create.
    WebViewExtras.executeJavascript(mostCurrent._webview.getObject(),
            "document.getElementById('submit_button').click();");
    return "";
}
}
