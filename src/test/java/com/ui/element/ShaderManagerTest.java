/*
 * Tests ShaderManager against a real GL context. Each test runs its body inside the create
 * callback of a hidden LWJGL3 application, where GL calls are possible. The first test covers the
 * shader cache and disposal. The second drives two LoggingDrawables through begin, flush and end,
 * then checks the counters and the exact call log each one records.
 */
package com.ui.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

import org.junit.Test;

/**
 * Runs ShaderManager in a hidden LWJGL3 window, which needs a display: run under xvfb-run.
 */
public class ShaderManagerTest {

    private static void inGlContext(Runnable body) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setInitialVisible(false);
        config.disableAudio(true);
        // The Lwjgl3Application constructor runs the application loop and returns only after the
        // application exits, so the test waits for the body to finish.
        new Lwjgl3Application(new ApplicationAdapter() {
            @Override
            public void create() {
                try {
                    body.run();
                } finally {
                    // Exit runs even when an assertion throws, so the hidden window does not keep
                    // the loop running.
                    Gdx.app.exit();
                }
            }
        }, config);
    }

    /** A drawable as a caller hands one in: it logs each call and reports fixed counts. */
    private static class LoggingDrawable implements ShaderManager.Drawable {
        final StringBuilder log = new StringBuilder();
        final int vertices;
        final int primitives;
        /**
         * The drawable keeps the matrix object it was given, so the test can compare identity.
         */
        Matrix4 transform;

        LoggingDrawable(int vertices, int primitives) {
            this.vertices = vertices;
            this.primitives = primitives;
        }

        private void log(String call) {
            log.append(call).append(' ');
        }

        @Override
        public void draw() {
            log("draw");
        }

        @Override
        public void setTransform(Matrix4 mat) {
            transform = mat;
        }

        @Override
        public void attach(ShaderManager shaderMgr) {
            log("attach");
        }

        @Override
        public void drawTo(UiObjectBase target) {
            log("drawTo");
        }

        @Override
        public void detach() {
            log("detach");
        }

        @Override
        public void reset() {
            log("reset");
        }

        @Override
        public int getVertexCount() {
            return vertices;
        }

        @Override
        public int getPrimitiveCount() {
            return primitives;
        }

        @Override
        public void release() {
            log("release");
        }

        @Override
        public void prepare() {
            log("prepare");
        }
    }

    @Test
    public void compilesAndCachesTheBuiltInShaders() {
        inGlContext(() -> {
            ShaderManager manager = new ShaderManager();
            // The constructor is expected to compile three shaders up front, and to expose the
            // grayed one as grayedShader too.
            assertEquals(3, manager.shaderCache.size);
            assertTrue(manager.shaderCache.get("texture").isCompiled());
            assertTrue(manager.shaderCache.get("alpha_test").isCompiled());
            assertSame(manager.grayedShader, manager.shaderCache.get("grayed"));

            // Other names compile on first request and are then cached, so the second sketch
            // lookup returns the same instance. An unknown name gives null and adds nothing, which
            // leaves five entries.
            ShaderProgram sketch = manager.getShader("sketch");
            assertTrue(sketch.isCompiled());
            assertTrue(manager.getShader("dark_mvp").isCompiled());
            assertSame(sketch, manager.getShader("sketch"));
            assertNull(manager.getShader("unknown"));
            assertEquals(5, manager.shaderCache.size);

            LoggingDrawable drawable = new LoggingDrawable(0, 0);
            // addDrawable is expected to call attach at once, which makes it the first log entry.
            manager.addDrawable(drawable);
            // dispose is expected to release each drawable and clear both the drawables and the
            // cache; a later lookup then compiles a fresh program.
            manager.dispose();
            assertEquals(0, manager.shaderCache.size);
            assertEquals("attach release ", drawable.log.toString());
            assertEquals(0, manager.drawables.size);
            assertNotSame(sketch, manager.getShader("sketch"));
        });
    }

    @Test
    public void runsDrawablesThroughBeginFlushAndEnd() {
        inGlContext(() -> {
            ShaderManager manager = new ShaderManager();
            LoggingDrawable first = new LoggingDrawable(4, 2);
            LoggingDrawable second = new LoggingDrawable(6, 3);
            manager.addDrawable(first);
            manager.addDrawable(second);
            manager.setActiveDrawable(first);
            manager.setActiveDrawable(first);
            // A stale value, so the next assertion proves that begin zeroes the counter.
            manager.vertexCount = 99;

            manager.begin();
            assertEquals(0, manager.vertexCount);
            assertEquals(0, manager.drawCalls);
            manager.flush();
            manager.flush();
            // 20 = 2 × (4 + 6) and 10 = 2 × (2 + 3). The totals match each flush adding every
            // drawable's vertex and primitive counts.
            assertEquals(20, manager.vertexCount);
            assertEquals(10, manager.drawCalls);

            manager.setActiveDrawable(second);
            manager.setActiveDrawable(first);
            manager.end();
            // The logs fix the exact order of prepare, reset, release and detach calls across
            // activation, the flushes and end; any change to that order fails these asserts.
            assertEquals("attach prepare reset prepare release reset reset prepare detach ", first.log.toString());
            assertEquals("attach reset reset reset prepare detach ", second.log.toString());

            Matrix4 projection = new Matrix4();
            manager.setProjection(projection);
            assertSame(projection, manager.projectionMatrix);
            // setProjection is expected to keep the same matrix object and pass that object, not a
            // copy, to every drawable's setTransform.
            assertSame(projection, first.transform);
            assertSame(projection, second.transform);
        });
    }
}
