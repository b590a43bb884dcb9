/*
 * Shows the camera preview in a GLSurfaceView and can record it, with the microphone, to an MP4
 * file; the streaming flag only records whether startStream found a URL. The GL thread owns the
 * texture, the SurfaceTexture and the camera opening: onSurfaceCreated builds them and opens the
 * camera, each camera frame asks for a redraw, and onDrawFrame copies the frame onto a full-screen
 * quad. Recording borrows the camera through unlock and hands it back with lock. Camera failures
 * and a missing URL go to the ReconnectListen; recorder failures are only logged.
 */
package com.bramevan.bxz.ui.activity.live;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The broadcaster's side of a live room on Android's own camera: the camera preview drawn on the
 * GLSurfaceView, the push URL the server gave, and the recording of the broadcast into a file
 * (MediaRecorder) named after the live room. No media server is run here, so the stream itself
 * goes nowhere; a camera or recorder that fails is reported to the ReconnectListen.
 */
public class StreamManager implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    public interface ReconnectListen {
        void onError();
    }

    /**
     * Passes the position p through unchanged and hands the texture coordinate t on to the
     * fragment stage.
     */
    private static final String VERTEX = "attribute vec4 p;attribute vec2 t;varying vec2 v;"
            + "void main(){gl_Position=p;v=t;}";
    /**
     * Samples the camera's external OES texture; the #extension directive must stand on its own
     * line, hence the newline after it.
     */
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;varying vec2 v;uniform samplerExternalOES s;"
            + "void main(){gl_FragColor=texture2D(s,v);}";
    /**
     * Four vertices of x, y, s, t drawn as a triangle strip over the whole view. s follows y and t
     * runs opposite to x, so the image is turned a quarter turn: the corner (-1,-1) samples (0,1).
     */
    private static final float[] QUAD = {-1, -1, 0, 1, 1, -1, 0, 0, -1, 1, 1, 1, 1, 1, 1, 0};

    private final Context context;
    private final GLSurfaceView glSurfaceView;
    private ReconnectListen reconnectListen;
    private Camera camera;
    /**
     * Holds a facing constant and is also used as the camera index in openCamera.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private SurfaceTexture surfaceTexture;
    private int texture;
    private int program;
    private FloatBuffer quad;
    private String url;
    private File recordFile;
    private MediaRecorder recorder;
    private boolean mStreaming;

    public StreamManager(Context context, Object config, GLSurfaceView glSurfaceView) {
        this.context = context;
        this.glSurfaceView = glSurfaceView;
        // A GLES 2 context is needed for the shaders; frames are drawn only when requestRender is
        // called, which onFrameAvailable does for each camera frame.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setReconnectListen(ReconnectListen reconnectListen) {
        this.reconnectListen = reconnectListen;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void startStream() {
        // Without a push URL the flag is cleared and the listener is told at once.
        if (TextUtils.isEmpty(url)) {
            fail();
            return;
        }
        mStreaming = true;
    }

    public void stopStream() {
        mStreaming = false;
    }

    public boolean ismStreaming() {
        return mStreaming;
    }

    public void setmStreaming(boolean streaming) {
        mStreaming = streaming;
    }

    /** The recording is stored as <files>/live/<name>.mp4. */
    public void setRecordUrl(String name) {
        // getExternalFilesDir(null) is the app's external files directory; mkdirs does nothing if
        // the folder already exists.
        File dir = new File(context.getExternalFilesDir(null), "live");
        dir.mkdirs();
        recordFile = new File(dir, name + ".mp4");
    }

    public void startRecord() {
        // Needs a file from setRecordUrl, an open camera and no recording under way; otherwise it
        // returns without doing anything.
        if (recordFile == null || recorder != null || camera == null) return;
        try {
            // MediaRecorder can take the camera only after it is unlocked; the setters below
            // follow MediaRecorder's required order: sources, then output format, then encoders
            // and file, then prepare.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure at any step drops the half-set recorder and locks the camera again for the
            // preview.
            releaseRecorder();
        }
    }

    public synchronized void stopRecord() {
        if (recorder == null) return;
        try {
            // stop throws a RuntimeException when no valid data was recorded, as when it is called
            // right after start; it is caught so that the recorder is still released.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                // Takes the camera back from MediaRecorder; a lock that fails is ignored.
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    public void switchCamera() {
        // Flips between front and back, then reopens the camera on the GL thread, where the
        // SurfaceTexture it previews into was made.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                openCamera();
            }
        });
    }

    public void onResume() {
        glSurfaceView.onResume();
    }

    public void onPause() {
        glSurfaceView.onPause();
        // The camera is freed when the view pauses; the SurfaceTexture is kept until onDestroy.
        releaseCamera();
    }

    public void onDestroy() {
        stopRecord();
        releaseCamera();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    private void fail() {
        // Runs on the caller's thread when startStream calls it, and on the UI thread when
        // openCamera posts it.
        mStreaming = false;
        if (reconnectListen != null) reconnectListen.onError();
    }

    private void openCamera() {
        releaseCamera();
        try {
            // cameraId doubles as an index capped at the last camera: with one camera, min(1, 0)
            // opens camera 0 even when the front camera is asked for.
            camera = Camera.open(Math.min(cameraId, Math.max(Camera.getNumberOfCameras() - 1, 0)));
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            // Posted so that the listener runs on the UI thread and not on the GL thread.
            glSurfaceView.post(new Runnable() {
                @Override
                public void run() {
                    fail();
                }
            });
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // A new GL context means a new texture, so the SurfaceTexture tied to the old one is
        // replaced.
        if (surfaceTexture != null) surfaceTexture.release();
        surfaceTexture = new SurfaceTexture(texture);
        surfaceTexture.setOnFrameAvailableListener(this);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        // A direct buffer in native byte order, 4 bytes per float, which is what
        // glVertexAttribPointer reads.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        // The camera is opened only now, once the SurfaceTexture for the preview exists.
        openCamera();
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Before onSurfaceCreated, or after onDestroy, only the clear is drawn.
        if (surfaceTexture == null) return;
        // Latches the newest camera frame into the external texture; this must run on the GL
        // thread.
        surfaceTexture.updateTexImage();
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "p");
        int coordinate = GLES20.glGetAttribLocation(program, "t");
        quad.position(0);
        // A stride of 16 bytes is one vertex of four floats; positions start at float 0 and
        // texture coordinates at float 2.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        glSurfaceView.requestRender();
    }
}
