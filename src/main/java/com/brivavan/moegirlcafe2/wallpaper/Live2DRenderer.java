/*
 * Draws a Live2D character over a background image as an OpenGL wallpaper, turning its head and
 * body toward the last touch point. onSurfaceCreated picks the model, texture, idle motion and
 * physics paths, switching sets when an external text file says "assistant=1", and loads them from
 * the app assets. onSurfaceChanged sets an orthographic projection in model canvas units and
 * stores the surface size. onDrawFrame replays the idle motion, adds gaze offsets from the target
 * point that drag and resetDrag set, and calls the engine back once per frame.
 */
package com.brivavan.moegirlcafe2.wallpaper;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.live2d.android.Live2DModelAndroid;
import jp.live2d.android.UtOpenGL;
import jp.live2d.framework.L2DPhysics;
import jp.live2d.framework.L2DTargetPoint;
import jp.live2d.motion.Live2DMotion;
import jp.live2d.motion.MotionQueueManager;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class Live2DRenderer implements GLWallpaperService.Renderer {
	/* Live2Dモデル */
    Live2DModelAndroid live2DModel;
    /* モーションデータ */
    Live2DMotion motion;
    /* 物理演算 */
    L2DPhysics physics;
    /* 目線ユーティリティ */
    L2DTargetPoint dragMgr;
    /* モーション管理入れ物 */
    MotionQueueManager motionMgr;

    /**
     * Used only for its asset manager when loading model files.
     */
    Context con;
    
    /**
     * Surface size in pixels from onSurfaceChanged; drag uses it to map touch pixels to the -1..1
     * range.
     */
    float glWidth=0;
    float glHeight=0;

    /**
     * GL texture name of the background image, drawn behind the model each frame.
     */
    private int texture;

    private LiveWallpaperService.MyEngine engine;
    
    public Live2DRenderer(Context con,LiveWallpaperService.MyEngine engine) {
        this.con = con;
        this.engine=engine;
        dragMgr = new L2DTargetPoint();
        motionMgr = new MotionQueueManager();
        System.out.println("Live2DRenderer.Live2DRenderer()");
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // モデル描画

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // Live2D
        gl.glEnable(GL10.GL_BLEND);
        // Premultiplied-alpha blending: the source colour is added unscaled and the destination is
        // scaled by one minus the source alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glDisable(GL10.GL_CULL_FACE);

        gl.glScalef(2f, 2f, 1f);
        UtOpenGL.drawImage(gl, texture, 0, 0,
                            live2DModel.getCanvasWidth(),
                            live2DModel.getCanvasHeight());

        // loadParam restores the values saved after the motion step, so the gaze offsets added
        // below start from the motion pose each frame instead of piling up. When the queue has
        // finished, the idle motion restarts, and that frame is not updated by it.
        live2DModel.loadParam();
        if (motionMgr.isFinished()) {
            motionMgr.startMotion(motion, false);
        } else {
            motionMgr.updateParam(live2DModel);
        }
        live2DModel.saveParam();

        /* 目線 */
        dragMgr.update();
        float xpos   = dragMgr.getX();
        float ypos   = dragMgr.getY();
        // Target coordinates run from -1 to 1, so a target at the right edge (x = 1) adds 30 to
        // the head angle and 10 to the body angle.
        live2DModel.addToParamFloat("PARAM_ANGLE_X",  xpos * 30);
        live2DModel.addToParamFloat("PARAM_ANGLE_Y",  ypos * 30);
        live2DModel.addToParamFloat("PARAM_BODY_ANGLE_X",  xpos * 10);

        live2DModel.setGL(gl);
        live2DModel.update();
        live2DModel.draw();
        engine.logic();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        System.out.println("Live2DRenderer.onSurfaceChanged()");

        gl.glViewport(0, 0, width, height);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        float modelWidth  = live2DModel.getCanvasWidth();
        float modelHeight = live2DModel.getCanvasHeight();

        System.out.println("model width=" + modelWidth + " height=" + modelHeight);

        // 横方向の中央寄せオフセット
        float offset = (modelWidth - modelHeight * height / width) * 0.5f;

        // Example: a 1000 x 1000 canvas on a 1920 x 1080 surface gives offset (1000 -
        // 1000*1080/1920)*0.5 = 218.75, so x spans -218.75 to 781.25 and y spans 562.5 down to 0,
        // with y = 0 at the top of the screen.
        float left = -offset;
        float right = modelWidth - offset;
        float top = modelWidth*height/width;
        float bottom = 0f;
        float near = 0.5f;
        float far = -0.5f;

        gl.glOrthof(left, right, top, bottom, near, far);

        glWidth = width;
        glHeight = height;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        System.out.println("Live2DRenderer.onSurfaceCreated()");

        /* Live2Dモデル名 */
        String modelName = "live2d/fuwusheng/fuwusheng.moc";
        // These defaults apply when the file below is missing or unreadable, or names neither
        // choice. Each texture path's array index is the model texture slot it is bound to.
        String[] texName = new String[]{"live2d/fuwusheng/fuwusheng.1024/texture_00.png"};
        String motionName = "live2d/fuwusheng/motions/idle/idle1.mtn";
        String physicsName = "live2d/fuwusheng/physics.json";
        
        try {
        	// Reads the whole file, taking available() as its length. Text containing
        	// "assistant=0" is checked first and keeps the defaults; "assistant=1" swaps every
        	// path to the second model set.
        	DataInputStream inData = new DataInputStream(
					new FileInputStream(new File(Environment.getExternalStorageDirectory().getPath()
							+"/Android/data/catstudio/mgc2/assets/assistant")));
			byte[] byteData=new byte[inData.available()];
			
			inData.readFully(byteData);
			inData.close();
			
			String assistant=new String(byteData) ;
			System.out.println("assistant="+assistant);
			if (assistant.contains("assistant=0")){
				texName = new String[]{"live2d/fuwusheng/fuwusheng.1024/texture_00.png"};
			}else if (assistant.contains("assistant=1")){
				modelName = "live2d/zhishi/zhishi.moc";
				texName = new String[]{"live2d/zhishi/zhishi.1024/texture_00.png"};
				motionName = "live2d/zhishi/motions/idle.mtn";
				physicsName = "live2d/zhishi/zhishi.physics.json";
			}
        }catch (Exception e) {
			e.printStackTrace();
		}

        AssetManager mngr = con.getAssets();

        try {
            InputStream in = mngr.open(modelName);
            // The texture loop below and both other GL callbacks use this model, so it has to be
            // loaded first.
            live2DModel = Live2DModelAndroid.loadModel(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            for (int i = 0; i < texName.length; i++) {
                InputStream tin = mngr.open(texName[i]);

                live2DModel.setTexture(i, UtOpenGL.loadTexture(gl, tin, true));
                tin.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
        	// Motion and physics share one try block, so a failed motion load also skips the
        	// physics file.
        	InputStream tin = mngr.open(motionName);
        	this.motion = Live2DMotion.loadMotion(tin);
        	tin.close();

            /* 物理演算 */
            InputStream t = mngr.open(physicsName);
            this.physics = L2DPhysics.load(t);
            t.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            InputStream bin = mngr.open("live2d/image/back_class_normal.png");
            this.texture = UtOpenGL.loadTexture(gl, bin, true);
            bin.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the gaze target back at the centre, called when the finger lifts.
     */
    public void resetDrag() {
        dragMgr.set(0, 0);
    }

    /**
     * 
     * @param x [0,width]
     * @param y [0,height]
     */
    public void drag(float x, float y) {
        // Maps pixels to -1..1 with y flipped. On a 1080 x 1920 surface, a touch at (540, 0) gives
        // (0, 1), and one at (1080, 1920) gives (1, -1).
        float tx = (x/glWidth)*2-1;
        float ty = (-y/glHeight)*2+1;

        dragMgr.set(tx,ty);
    }
    
    public void release(){
    	
    }
}
