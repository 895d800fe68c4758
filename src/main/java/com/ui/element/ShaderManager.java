/*
 * Compiles and caches GL shader programs by logical name, from GLSL sources embedded in a map,
 * falling back to files under res/shaders/. Tracks registered drawables plus one active drawable.
 * begin resets counters and drawables and prepares the active one. setActiveDrawable switches,
 * detaching the old one. flush releases the active drawable and adds each drawable's vertex and
 * primitive counts before resetting it. end only detaches. dispose frees every cached program and
 * releases every drawable.
 */
package com.ui.element;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class ShaderManager {

    /**
     * At most one drawable is active. It is switched by setActiveDrawable and cleared by both end
     * and flush.
     */
    private Drawable activeDrawable;
    private ObjectMap<String, String> shaderSources;

    public Matrix4 projectionMatrix = new Matrix4();
    public ShaderProgram grayedShader;
    public BlendMode blendMode;
    /**
     * Zeroed in begin and added to in flush, so several flushes after one begin accumulate.
     */
    public int vertexCount;
    public int drawCalls;
    public Drawable currentDrawable;

    /**
     * Filled by addDrawable. setProjection pushes its matrix to every entry.
     */
    Array<Drawable> drawables = new Array<>(Drawable.class);

    public boolean batchEnabled = false;

    /**
     * Keyed by logical names such as "texture", not by source file names.
     */
    public ObjectMap<String, ShaderProgram> shaderCache = new ObjectMap<>();

    public interface DrawableFactory {
        Drawable create();
    }

    public interface Drawable {
        void draw();

        void setTransform(Matrix4 mat);

        void attach(ShaderManager shaderMgr);

        void drawTo(UiObjectBase target);

        void detach();

        void reset();

        int getVertexCount();

        int getPrimitiveCount();

        void release();

        void prepare();
    }

    /**
     * Sources must be loaded before getShader. Three programs are compiled at construction, so a
     * compile error throws here. ShaderProgram creation needs a live GL context.
     */
    public ShaderManager() {
        loadShaderSources();
        getShader("texture");
        getShader("alpha_test");
        this.grayedShader = getShader("grayed");
    }

    public void begin() {
        vertexCount = 0;
        drawCalls = 0;
        int cnt = drawables.size;
        // items may be longer than size, so the loop is bounded by size.
        for (int i = 0; i < cnt; i++) {
            drawables.items[i].reset();
        }

        if (activeDrawable != null) {
            activeDrawable.prepare();
        }
    }

    public void end() {
        if (activeDrawable != null) {
            activeDrawable.detach();
            activeDrawable = null;
        }
    }

    public void flush() {
        if (activeDrawable != null) {
            // flush releases the active drawable, whereas end only detaches it.
            activeDrawable.release();
            activeDrawable = null;
        }

        int cnt = drawables.size;
        for (int i = 0; i < cnt; i++) {
            Drawable draw = drawables.items[i];
            vertexCount += draw.getVertexCount();
            drawCalls += draw.getPrimitiveCount();
            draw.reset();
        }
    }

    public void dispose() {
        // Programs are disposed before the cache is cleared. A later getShader call would compile
        // them again.
        for (ObjectMap.Entry<String, ShaderProgram> shaderEntry : shaderCache) {
            shaderEntry.value.dispose();
        }
        shaderCache.clear();

        int drawCount = drawables.size;
        for (int i = 0; i < drawCount; i++) {
            drawables.items[i].release();
        }
        drawables.clear();
    }

    public void loadShaderSources() {
        shaderSources = new ObjectMap<String, String>();
        // No projection is applied here, so positions reach gl_Position unchanged. The texture_mvp
        // variant adds u_projTrans.
        shaderSources.put("texture.vsh", "attribute vec4 a_position;\n" + //
                "attribute vec4 a_color;\n" + //
                "attribute vec2 a_texCoord0;\n" + //
                "varying vec4 v_color;\n" + //
                "varying vec2 v_texCoords;\n" + //
                "void main(){\n" + //
                "    v_color = a_color;\n" + //
                "    v_color.a = a_color.a * (255.0/254.0);\n" + //
                "    v_texCoords = a_texCoord0;\n" + //
                "    gl_Position = a_position;\n" + //
                "}\n");
        shaderSources.put("texture.fsh", "#ifdef GL_ES\n" + //
                "#define LOWP lowp\n" + //
                "precision mediump float;\n" + //
                "#else\n" + //
                "#define LOWP\n" + //
                "#endif\n" + //
                "varying LOWP vec4 v_color;\n" + //
                "varying vec2 v_texCoords;\n" + //
                "uniform sampler2D u_texture;\n" + //
                "void main(){\n" + //
                "    gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n" + //
                "}");
        // Replaces RGB with a weighted luminance (the Rec. 709 luma weights) and keeps alpha.
        shaderSources.put("grayed.fsh", "#ifdef GL_ES\n" + //
                "#define LOWP lowp\n" + //
                "precision mediump float;\n" + //
                "#else\n" + //
                "#define LOWP\n" + //
                "#endif\n" + //
                "varying LOWP vec4 v_color;\n" + //
                "varying vec2 v_texCoords;\n" + //
                "uniform sampler2D u_texture;\n" + //
                "void main(){\n" + //
                "    vec4 color = v_color*texture2D(u_texture, v_texCoords);\n" + //
                "    color.xyz = vec3(0.2126*color.r + 0.7152*color.g + 0.0722*color.b);\n" + //
                "    gl_FragColor = color;\n" + //
                "}");
        // The test uses texture alpha alone, before the vertex color is multiplied in. Texels with
        // alpha at or below 0.5 are discarded.
        shaderSources.put("alpha_test.fsh", "#ifdef GL_ES\n" + //
                "#define LOWP lowp\n" + //
                "precision mediump float;\n" + //
                "#else\n" + //
                "#define LOWP\n" + //
                "#endif\n" + //
                "varying LOWP vec4 v_color;\n" + //
                "varying vec2 v_texCoords;\n" + //
                "uniform sampler2D u_texture;\n" + //
                "void main(){\n" + //
                "    vec4 texColor = texture2D(u_texture, v_texCoords);\n" + //
                "    if (texColor.a <= 0.5){\n" + //
                "        discard;\n" + //
                "    }\n" + //
                "    gl_FragColor = texColor*v_color;\n" + //
                "}");
        // Scales RGB by 0.75 and leaves alpha unchanged. Only the "dark_mvp" name uses it.
        shaderSources.put("dark.fsh", "#ifdef GL_ES\n" + //
                "#define LOWP lowp\n" + //
                "precision mediump float;\n" + //
                "#else\n" + //
                "#define LOWP\n" + //
                "#endif\n" + //
                "varying LOWP vec4 v_color;\n" + //
                "varying vec2 v_texCoords;\n" + //
                "uniform sampler2D u_texture;\n" + //
                "void main(){\n" + //
                "    vec4 color = v_color*texture2D(u_texture, v_texCoords);\n" + //
                "    color.r=0.75*color.r;color.g=0.75*color.g;color.b=0.75*color.b;\n" + //
                "    gl_FragColor = color;\n" + //
                "}");
        shaderSources.put("texture_mvp.vsh", "attribute vec4 a_position;\n" + //
                "attribute vec4 a_color;\n" + //
                "attribute vec2 a_texCoord0;\n" + //
                "uniform mat4 u_projTrans;\n" + //
                "varying vec4 v_color;\n" + //
                "varying vec2 v_texCoords;\n" + //
                "\n" + //
                "void main()\n" + //
                "{\n" + //
                "   v_color = a_color;\n" + //
                "   v_color.a = v_color.a * (255.0/254.0);\n" + //
                "   v_texCoords = a_texCoord0;\n" + //
                "   gl_Position =  u_projTrans * a_position;\n" + //
                "}\n");
        // Replaces RGB with a fixed dark gray and keeps the textured alpha.
        shaderSources.put("sketch.fsh", "#ifdef GL_ES\n" + //
                "#define LOWP lowp\n" + //
                "precision mediump float;\n" + //
                "#else\n" + //
                "#define LOWP\n" + //
                "#endif\n" + //
                "varying LOWP vec4 v_color;\n" + //
                "varying vec2 v_texCoords;\n" + //
                "uniform sampler2D u_texture;\n" + //
                "void main(){\n" + //
                "    vec4 color = v_color*texture2D(u_texture, v_texCoords);\n" + //
                "    color.xyz = vec3(0.1, 0.1, 0.1);\n" + //
                "    gl_FragColor = color;\n" + //
                "}");

    }

    public ShaderProgram getShader(String name) {
        ShaderProgram result = shaderCache.get(name);
        if (result != null) {
            return result;
        }

        String vsh = null;
        String fsh = null;
        // For example, "grayed" pairs texture.vsh with grayed.fsh. Any name not listed leaves vsh
        // null.
        switch (name) {
            case "texture":
                vsh = "texture.vsh";
                fsh = "texture.fsh";
                break;
            case "grayed":
                vsh = "texture.vsh";
                fsh = "grayed.fsh";
                break;
            case "alpha_test":
                vsh = "texture.vsh";
                fsh = "alpha_test.fsh";
                break;
            case "sketch":
                vsh = "texture.vsh";
                fsh = "sketch.fsh";
                break;
            case "dark_mvp":
                vsh = "texture_mvp.vsh";
                fsh = "dark.fsh";
                break;
        }
        // Unknown names return null and nothing is cached.
        if (vsh == null || fsh == null) {
            return result;
        }
        String vsrc = shaderSources.get(vsh);
        String fsrc = shaderSources.get(fsh);
        // An embedded source takes precedence. The file under res/shaders/ is read only when the
        // map lacks that key.
        if (vsrc == null) {
            vsrc = Gdx.files.internal("res/shaders/" + vsh).readString();
        }
        if (fsrc == null) {
            fsrc = Gdx.files.internal("res/shaders/" + fsh).readString();
        }

        result = new ShaderProgram(vsrc, fsrc);

        // A failed compile throws with the GL log and caches nothing, so a later call tries again.
        if (!result.isCompiled()) {
            throw new IllegalArgumentException("Error compiling shader: " + name + "->" + result.getLog());
        }
        shaderCache.put(name, result);
        return result;
    }

    void setProjection(Matrix4 mat) {
        // The matrix is stored by reference, so later changes to mat are seen through
        // projectionMatrix.
        this.projectionMatrix = mat;
        for (int i = 0, count = drawables.size; i < count; i++) {
            drawables.items[i].setTransform(mat);
        }
    }

    public void setActiveDrawable(Drawable draw) {
        // Passing the current drawable again does nothing and does not prepare it again.
        if (activeDrawable != draw) {
            if (activeDrawable != null) {
                activeDrawable.detach();
            }
            activeDrawable = draw;
            draw.prepare();
        }
    }

    public void addDrawable(Drawable draw) {
        // attach runs before the drawable is stored. There is no duplicate check, so adding twice
        // attaches twice and lists it twice.
        draw.attach(this);
        drawables.add(draw);
    }
}
