/*
 * Runs a video call screen that shows a Jitsi meeting inside a WebView, from the ringing screen
 * through permissions and the live call to teardown. The intent decides the start: action 0 shows
 * the ringing layout until the accept button or an accept broadcast calls requestCallPermissions,
 * and any other action goes there at once. loadJitsiMeeting runs only when no permission is
 * missing or none comes back denied. The inline page reports back only through console.log marker
 * strings, which onConsoleMessage matches to count participants, cancel the unanswered-call
 * timeout or end the call. endCall is the shared teardown reached from the timeout, a denial, a
 * failed picture-in-picture switch, an empty room id and onDestroy.
 */
package com.valdevel.feature_vcall.ui

import app.listeners.DialogActionHandler
import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Rational
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_vcall.broadcast.VcallBroadcastReceiver
import com.valdevel.feature_vcall.service.ExitService
import databinding.LayoutVideocallBinding
import formatting.RoomIdFormatter
import dialogs.DependencyFactory
import app.resources4.InsetsListener
import app.videocall.ui.CameraToggleListener
import app.videocall.ui.VideoCallHangupListener
import app.videocall.ui.VideoCallSwitchListener
import app.files.PermissionHelper
import prefs.getString2
import prefs.removeDefault
import prefs.setDefaultString
import resources.R
import app.viewutil.DensityUtils

/**
 * Open so a subclass can override the onCallHangup, onCallAccepted and onCallRejected hooks, and
 * registered as the broadcast receiver's callback so accept and reject broadcasts arrive in
 * onAction.
 */
open class VideoCallActivity : AppCompatActivity(), VcallBroadcastReceiver.ActionCallback {
    lateinit var binding: LayoutVideocallBinding
    /**
     * Kept from onResume so onDestroy can unregister the same instance.
     */
    private var receiver: VcallBroadcastReceiver? = null
    private var roomId: String? = null
    private var userName: String? = null
    /**
     * Set from the page's console output: replaced by the parsed number after a participant-prefix
     * message and raised by one on each join message; onPageFinished only starts the timeout while
     * it is 0.
     */
    private var participantCount: Int = 0
    /**
     * Non-null once the unanswered-call timeout is posted; the null check in onPageFinished keeps
     * a second page load from posting a second one.
     */
    private var timeoutTask: Runnable? = null

    /**
     * Only set when requestCallPermissions starts ExitService, so endCall stops the service only
     * if it was started.
     */
    private var serviceIntent: Intent? = null
    /**
     * Read in onPageFinished so a page that finishes loading in picture-in-picture keeps the
     * camera switch hidden.
     */
    private var inPictureInPicture = false
    /**
     * Must equal the literal prefix typed into the page script; a number follows it, so
     * "jitsi_participant_2" parses to 2.
     */
    private val participantPrefix = "jitsi_participant_"
    private val participantJoinedEvent = "jitsi_event_listener_participantJoined"
    private val participantLeftEvent = "jitsi_event_listener_participantLeft"
    private val conferenceLeftEvent = "jitsi_event_listener_videoConferenceLeft"
    private val closingTpcMessage = "Closing TPC"
    /**
     * Used both as the page's base URL host and as the only host that onPermissionRequest grants
     * camera and microphone to.
     */
    private val serverDomain = "meet.greenhost.net"
    /**
     * -1 means no notification id came with the intent; a larger value is cancelled and then
     * starts ExitService.
     */
    private var parentId = -1

    /**
     * Reject finishes directly. Accept acts only while the ringing layout is visible and the
     * in-call layout is gone, and requestCallPermissions flips both, so a repeated accept
     * broadcast is ignored.
     */
    override fun onAction(action: String) {
        if (action == "VCALL_STATE_REJECT")
            super.finish()
        else if (action == "VCALL_STATE_ACCEPT" && binding.clIncall.visibility == View.GONE && binding.clFullscreenIncomingCall.visibility == View.VISIBLE) {
            requestCallPermissions()
        }

    }

    /** Escapes a value for use inside a quoted JavaScript string literal. */
    private fun escapeJs(value: String?): String =
        "$value".replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
            .replace("\n", "\\n").replace("\r", "\\r").replace("<", "\\u003C")

    /**
     * Builds the meeting page, configures the WebView and attaches the console and page clients.
     * It runs only after permissions are settled, from requestCallPermissions or
     * onRequestPermissionsResult.
     */
    fun loadJitsiMeeting() {
        binding.lvLoading.playAnimation()
        val wm: WindowManager = windowManager
        val display: Display = wm.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        // The screen size, after DensityUtils.pxToDp, becomes the meeting's width and height
        // options.
        val height: Int = DensityUtils.pxToDp(displayMetrics.heightPixels)
        val width: Int = DensityUtils.pxToDp(displayMetrics.widthPixels)
        val html = """<!DOCTYPE html> 
<html> 
<head> 
  <meta charset=utf-8> 
  <meta http-equiv=content-type content=text/html;charset=utf-8> 
</head> 
 
<body style='margin:0;padding:0;'> 
 <script src="https://$serverDomain/external_api.js"></script> 
  <script> 
    var domain = "$serverDomain"; 
    var options = { 
      roomName: "${escapeJs(roomId)}", 
      width: $width, 
      height: $height, 
      parentNode: undefined, 
      configOverwrite: { 
        disableDeepLinking: true, 
        prejoinPageEnabled: false, 
        disableKick: false, 
        hideConferenceSubject: true, 
        hideConferenceTimer: true, 
        startWithVideoMuted: true, 
        subject: 'Town Hall' 
      }, 
      interfaceConfigOverwrite: {  
         TOOLBAR_ALWAYS_VISIBLE: true,  
         VIDEO_QUALITY_LABEL_DISABLED: true,  
         TOOLBAR_BUTTONS: [ 
           'microphone', 'filmstrip', 'camera', 'hangup', 'raisehand', 
           'videoquality' 
        ]  
     },  
     userInfo: { 
       displayName: '${escapeJs(userName)}', 
     } 
    } 
    var api = new JitsiMeetExternalAPI(domain, options); 
    console.log('jitsi_participant_'+api.getNumberOfParticipants()); 

api.addEventListeners({
participantJoined: participantJoinedListener,
participantLeft: participantLeftListener,
videoConferenceLeft: videoConferenceLeftListener
})

function participantJoinedListener(object){
console.log('$participantJoinedEvent');
}

function participantLeftListener(object){
api.executeCommand('kickParticipant',object.id);
console.log('$participantLeftEvent');
}

function videoConferenceLeftListener(object){
api.dispose();
console.log('$conferenceLeftEvent');
}
  </script> 
</body> 

</html>"""
        // Scripts and DOM storage are needed by the external API script, and muted-gesture
        // playback lets call media start without a tap.
        with(binding.wvJitsi.settings) {
            builtInZoomControls = false
            domStorageEnabled = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
            pluginState = WebSettings.PluginState.ON
        }
        binding.wvJitsi.webViewClient = WebViewClient()

        // Using the server as base URL puts the inline page on the same https origin that
        // onPermissionRequest checks for.
        binding.wvJitsi.loadDataWithBaseURL("https://$serverDomain", html, "text/html", "UTF-8", null)
        binding.wvJitsi.isVerticalScrollBarEnabled = false
        binding.wvJitsi.isHorizontalScrollBarEnabled = false
        binding.wvJitsi.webChromeClient = object : WebChromeClient() {
            // Returning true marks each console message as handled. The three branches are tested
            // in order, and the prefix test uses contains, so a prefixed message never reaches the
            // exact-match checks.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                if (consoleMessage != null) {
                    val message = consoleMessage.message()
                    when {
                        message.contains(participantPrefix) -> try {
                            // A suffix that is not a number only prints the stack trace and leaves
                            // the previous count.
                            participantCount = Integer.parseInt(message.replace(participantPrefix, ""))
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }

                        // Any of these exact messages ends the call for this side, so one
                        // participant leaving is enough to hang up.
                        message == participantLeftEvent || message == conferenceLeftEvent || message == closingTpcMessage -> endCall()
                        // A join means someone answered, so the calling label is hidden and the
                        // pending missed-call timeout is removed.
                        message == participantJoinedEvent -> {
                            participantCount++
                            binding.tvCalling.visibility = View.GONE
                            timeoutTask?.let { handler.removeCallbacks(it) }
                        }
                    }
                }
                return true
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                val origin = request.origin
                // Grants every requested resource only to an https origin whose host is the
                // meeting server; any other origin, or a missing one, is denied.
                if (origin != null && origin.scheme == "https" && origin.host == serverDomain)
                    request.grant(request.resources)
                else
                    request.deny()
            }
        }

        binding.wvJitsi.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            // Saves parentId as INCOMING_VCALL_ID, which endCall removes, then hides the watermark
            // inside the conference frame and swaps the loading animation for the WebView.
            override fun onPageFinished(view: WebView, url: String) {
                setDefaultString("INCOMING_VCALL_ID", "${parentId}")
                binding.wvJitsi.evaluateJavascript("document.getElementById('jitsiConferenceFrame0').contentWindow.document.getElementsByClassName('watermark leftwatermark')[0].style.display = 'none'", null)
                binding.wvJitsi.evaluateJavascript("document.getElementById('jitsiConferenceFrame0').contentWindow.document.getElementsByClassName('watermark leftwatermark')[0].style.display='none';", null)
                binding.lvLoading.pauseAnimation()
                binding.wvJitsi.visibility = View.VISIBLE
                if (inPictureInPicture)
                    binding.btnSwitchCamera.visibility = View.GONE
                else
                    binding.btnSwitchCamera.visibility = View.VISIBLE
                binding.lvLoading.visibility = View.GONE
                binding.tvLoading.visibility = View.GONE
                // Only a caller whose name exactly matches the officer string, case-sensitive,
                // waits for an answer. With nobody counted, the calling label shows and a 50000 ms
                // (50 s) timeout is posted.
                if (participantCount == 0 && userName.equals(getString(R.string.officer), false)) {
                    binding.tvCalling.visibility = View.VISIBLE
                    if (timeoutTask == null) {
                        // Ends the call when nobody joins in time
                        timeoutTask = TimeoutHangupTask(this@VideoCallActivity)
                        timeoutTask?.let { handler.postDelayed(it, 50000L) }
                    }
                }
            }

            // A non-empty URL is loaded into this same WebView; an empty one returns true so
            // nothing is loaded.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                return if (!TextUtils.isEmpty(url)) {
                    binding.wvJitsi.loadUrl(url)
                    false
                } else
                    true
            }

            // Same rule for the request-based overload: any request with a URL is loaded here.
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                return if (request.url != null) {
                    binding.wvJitsi.loadUrl(request.url.toString())
                    false
                } else
                    true
            }
        }
    }

    /**
     * Safe to reach from several paths, including onDestroy after an earlier endCall, because
     * every step only stops or clears things.
     */
    fun endCall() {
        // The subclass hook runs first, while the WebView is still alive.
        onCallHangup()
        // The hangup command must be sent before destroy below, which discards the page holding
        // the api object.
        binding.wvJitsi.evaluateJavascript("api.executeCommand('hangup')", null)
        binding.wvJitsi.apply {
            removeAllViews()
            clearHistory()
            clearCache(true)
            destroy()
        }
        // Without this removal, a timeout posted earlier could fire into a finished activity.
        timeoutTask?.let { handler.removeCallbacks(it) }
        removeDefault("INCOMING_VCALL_ID")

        serviceIntent?.let { stopService(it) }
        super.finish()
    }

    /**
     * Bound to the main looper, so the timeout task runs on the UI thread where it may touch views
     * and the WebView.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A nested class, so it reaches the activity only through the reference passed in; it shows
     * the missed-call toast and then tears the call down.
     */
    class TimeoutHangupTask(val wr: VideoCallActivity) : Runnable {
        override fun run() {
            Toast.makeText(wr, wr.getString(R.string.missed_call), Toast.LENGTH_SHORT).show()
            wr.endCall()
        }
    }

    /**
     * Empty hooks for subclasses; only onCallHangup is called here, at the start of endCall.
     */
    open fun onCallHangup() {}
    open fun onCallAccepted() {}
    open fun onCallRejected() {}

    /**
     * Switches to the in-call layout before anything else, so onAction's accept check fails from
     * now on. It then collects missing permissions and either loads the meeting at once or waits
     * for the result callback.
     */
    fun requestCallPermissions() {
        binding.clIncall.visibility = View.VISIBLE
        binding.clFullscreenIncomingCall.visibility = View.GONE
        // With a notification id, the ringing notification is cancelled and ExitService starts;
        // from API 26 (O) it must start as a foreground service.
        if (parentId > -1) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(parentId)
            val exitIntent = Intent(this, ExitService::class.java)
            serviceIntent = exitIntent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForegroundService(exitIntent)
            else
                startService(exitIntent)
        }
        binding.tvCalling.visibility = View.GONE
        val permissionHelper = PermissionHelper(this)
        // Only entries in this list trigger a check below, so only camera, storage and audio
        // permissions are gathered. For example, on API 33 with nothing granted, the list filled
        // for the request gets CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and RECORD_AUDIO.
        val requestType = listOf("camera", "Read External Storage", "Write External Storage", "Audio")
        var isPermissionAllowed = true
        val allRequiredPermission = ArrayList<String>()
        val context = permissionHelper.context
        // Each check passes allRequiredPermission to the helper and records a readable label when
        // it returns false; only that list is used for the request below.
        val deniedPermissionNames = ArrayList<String>().apply {
            if (requestType.contains("network")) {
                if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.ACCESS_NETWORK_STATE))
                    add("Network")
            }
            if (requestType.contains("Location")) {
                if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.ACCESS_FINE_LOCATION))
                    add("Location")
                if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.ACCESS_COARSE_LOCATION))
                    add("Location")
            }
            if (requestType.contains("camera")) {
                if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.CAMERA))
                    add("Camera")
            }
            // Write storage is only checked below API 33 (TIRAMISU).
            if (requestType.contains("Write External Storage") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    add("Write External Storage")
            }
            if (requestType.contains("Read External Storage")) {
                // From API 33, the image and video media permissions are checked in place of
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.READ_MEDIA_IMAGES))
                        add("Read Media Images")
                    if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.READ_MEDIA_VIDEO))
                        add("Read Media Video")
                } else if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.READ_EXTERNAL_STORAGE))
                    add("Read External Storage")
            }
            if (requestType.contains("notification") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.POST_NOTIFICATIONS))
                    add("Notification")
            }
            if (requestType.contains("Read Phone State")) {
                if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.READ_PHONE_STATE))
                    add("Read Phone State")
            }

            if (requestType.contains("Vibrate")) {
                if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.VIBRATE))
                    add("Vibrate")
            }

            if (requestType.contains("Audio")) {
                if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.RECORD_AUDIO))
                    add("AUDIO")
            }
            if (requestType.contains("Foreground")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.FOREGROUND_SERVICE))
                        add("FOREGROUND SERVICE")
                }
            }
            if (requestType.contains("bluetooth") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionHelper.collectPermissionFromActivity(context, allRequiredPermission, Manifest.permission.BLUETOOTH_CONNECT))
                    add("Bluetooth")
            }
        }
        if (allRequiredPermission.isNotEmpty()) {
            // Request code 199 must match the check in onRequestPermissionsResult, which loads the
            // meeting or ends the call.
            ActivityCompat.requestPermissions(context as Activity, allRequiredPermission.toTypedArray(), 199)
            isPermissionAllowed = false
        }
        // Reached with the flag still true only when nothing was missing, so the meeting loads
        // without a dialog.
        if (isPermissionAllowed)
            loadJitsiMeeting()
    }

    /**
     * From API 26 (O), back shrinks the call into picture-in-picture instead of leaving; older
     * versions ask for confirmation in a non-cancelable dialog.
     */
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPicture()
        } else {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.alert))
                setMessage(getString(R.string.want_to_quit_from_this_video))
                setCancelable(false)
                setPositiveButton(getString(R.string.yes), DialogActionHandler(9, this, this@VideoCallActivity))
                DependencyFactory.show(this, 25, getString(R.string.no), false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let the activity appear over the lock screen and wake the display for a
        // ringing call; from API 27 (O_MR1) the activity methods are used instead of the window
        // flags.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                setShowWhenLocked(true)
                setTurnScreenOn(true)
            }
            else -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            }
        }
        binding = LayoutVideocallBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Lays the content under a transparent status bar with dark icons; the insets listener on
        // cl_parent then handles the system bar insets.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = Color.TRANSPARENT
        }
        val decorView = findViewById<View>(R.id.cl_parent)!!
        ViewCompat.setOnApplyWindowInsetsListener(decorView, InsetsListener(1))

        roomId = intent.getStringExtra(getString(R.string.pass_id))

        // Without a room there is nothing to join, so the call is torn down before any other
        // intent extra is read.
        if (TextUtils.isEmpty(roomId)) {
            endCall()
            return
        } else
            roomId = RoomIdFormatter.format(roomId ?: "")
        userName = intent.getStringExtra(getString(R.string.pass_data))
        // An empty name or the generic applicant name is replaced by fullName from the stored
        // USER_DATA JSON. A missing or unparsable JSON leaves the name unchanged.
        if (TextUtils.isEmpty(userName) || "$userName" == getString(R.string.applicant)) {
            val json = try {
                getString2("USER_DATA")
            } catch (e: Exception) {
                null
            }
            try {
                var dao: UserDomainDao? = null
                try {
                    if (!TextUtils.isEmpty(json))
                        dao = ValdevelApp.gson.fromJson(json, UserDomainDao::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (dao != null)
                    userName = dao.fullName
            } catch (e: Exception) {
                userName = getString(R.string.applicant)
                e.printStackTrace()
            }
        }
        parentId = intent.getIntExtra(getString(R.string.pass_parent_id), -1)
        // Action 0 means the call still has to be answered, so only the ringing layout shows; any
        // other value treats the call as accepted and goes straight to permissions.
        if (intent.getIntExtra(getString(R.string.pass_action), 0) == 0) {
            binding.clIncall.visibility = View.GONE
            binding.clFullscreenIncomingCall.visibility = View.VISIBLE
        } else {
            requestCallPermissions()
        }
        // Each listener receives its button and this activity.
        binding.btnPickup.setOnClickListener(VideoCallHangupListener(binding.btnPickup, this))
        binding.btnReject.setOnClickListener(VideoCallSwitchListener(binding.btnReject, this))
        binding.btnSwitchCamera.setOnClickListener(CameraToggleListener(binding.btnSwitchCamera, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is only logged so endCall still runs.
        try {
            receiver?.let { unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        endCall()
    }

    /**
     * Asks for a 9:16 portrait window; if the system refuses with an exception, the call ends
     * instead of staying half-hidden.
     */
    fun enterPictureInPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val aspect = Rational(9, 16)
                val picture_in_picture_builder = PictureInPictureParams.Builder()
                picture_in_picture_builder.setAspectRatio(aspect)
                val params = picture_in_picture_builder.build()
                enterPictureInPictureMode(params)
            } catch (e: Exception) {
                endCall()
            }
        }
    }

    /**
     * Leaving the app by the home key moves the call into picture-in-picture, as back does.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPictureInPicture()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Mode changes while locked or with the screen off are ignored, leaving the flag and the
        // camera button as they were.
        if (!isDeviceLocked()) {
            inPictureInPicture = isInPictureInPictureMode
            if (isInPictureInPictureMode)
                binding.btnSwitchCamera.visibility = View.GONE
            else
                binding.btnSwitchCamera.visibility = View.VISIBLE

        }
    }

    /**
     * Counts the device as locked when the keyguard is up or the screen is not interactive.
     */
    fun isDeviceLocked(): Boolean {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isKeyguardLocked) {
            return true
        }
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        return !powerManager.isInteractive()
    }
    /**
     * Any non-granted result ends the call. An empty result array, as when the request is
     * interrupted, counts zero denials and so loads the meeting.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 199) {
            var isPermissionDenied = 0
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED)
                    isPermissionDenied++
            }
            if (isPermissionDenied == 0)
                loadJitsiMeeting()
            else
                endCall()
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver delivers accept and reject broadcasts to onAction. They are the app's own
        // broadcasts, so the receiver is not exported (Android 14 requires the flag).
        val broadcastReceiver = VcallBroadcastReceiver()
        // Stored before registering so onDestroy can unregister it; onAction is called through the
        // listener set next.
        receiver = broadcastReceiver
        broadcastReceiver.listener = this
        ContextCompat.registerReceiver(this, broadcastReceiver, IntentFilter(getString(R.string.vcall_broadcast_receiver)), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    companion object {

        const val ACTIVE_STATE = 1
    }
}
