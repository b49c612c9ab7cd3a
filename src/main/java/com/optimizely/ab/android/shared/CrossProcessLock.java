/*
 * Holds two untyped final slots, `first` and `second`, that each method reads under its own
 * assumption about what they contain, so an instance is only usable through the methods matching
 * the constructor or factory that built it. `acquire` fills the slots with a file channel and its
 * lock, and `release` frees them. `loadFile` and `saveFile` expect a Context and an slf4j Logger.
 * `a` and `b` expect a SQL string and an array of bind arguments. The EditText constructor pairs a
 * view with a helper used by the key listener, input connection and enabled-state methods. A cast
 * to the wrong type throws ClassCastException.
 */
package com.optimizely.ab.android.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.g;

import java.util.concurrent.ConcurrentHashMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;

import org.slf4j.Logger;

public final class CrossProcessLock implements androidx.sqlite.db.d {

    private static final String TAG = "CrossProcessLock";

    public final Object first;
    public final Object second;

    public CrossProcessLock(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Blocks inside `channel.lock()` until no other process holds the lock on "generatefid.lock"
     * in the app's files directory. On IOException, Error or OverlappingFileLockException it logs,
     * frees whatever was already opened and returns null, so callers must null-check the result.
     */
    public static CrossProcessLock acquire(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw")
                    .getChannel();
            lock = channel.lock();
            return new CrossProcessLock(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e(TAG, "encountered error while creating and acquiring the lock, ignoring", e);
        }
        // This cleanup runs only after a failure, because the success path returns above and
        // leaves the channel and lock open for `release()`.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    @Override
    public final String a() {
        return (String) first;
    }

    @Override
    public final void b(androidx.sqlite.db.c program) {
        Object[] bindArgs = (Object[]) second;
        if (bindArgs != null) {
            int length = bindArgs.length;
            for (int i = 0; i < length; i++) {
                Object arg = bindArgs[i];
                // Bind positions are 1-based
                int index = i + 1;
                if (arg == null) {
                    program.x0(index);
                } else if (arg instanceof byte[]) {
                    program.e0((byte[]) arg, index);
                } else if (arg instanceof Float) {
                    program.J(index, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    program.J(index, (Double) arg);
                } else if (arg instanceof Long) {
                    program.S(index, (Long) arg);
                } else if (arg instanceof Integer) {
                    program.S(index, ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    program.S(index, ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    program.S(index, ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    program.y(index, (String) arg);
                } else if (arg instanceof Boolean) {
                    // Booleans are stored as integers: true binds 1, false binds 0.
                    program.S(index, ((Boolean) arg).booleanValue() ? 1L : 0L);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                            + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    /**
     * Leaves null, NumberKeyListener and already-wrapped listeners untouched, so repeated calls
     * never nest wrappers.
     */
    public final KeyListener getKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)
                && !(listener instanceof androidx.emoji2.viewsintegration.e)
                && listener != null) {
            listener = new androidx.emoji2.viewsintegration.e(listener);
        }
        return listener;
    }

    public final String loadFile(String filename) {
        FileInputStream stream = null;
        try {
            stream = ((Context) first).openFileInput(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators, so a file holding "a\nb" is returned as "ab", and
            // an empty file gives "".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            ((Logger) second).warn("Unable to load file {}.", filename);
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    ((Logger) second).warn("Unable to close file {}.", filename, e);
                }
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray array = ((EditText) first).getContext().obtainStyledAttributes(attrs, g.j, defStyleAttr, 0);
        boolean enabled;
        try {
            // Index of the enabled flag in the styleable; defaults to true
            enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
        } finally {
            // The TypedArray is recycled in finally so it is returned even if reading it throws,
            // before `setEnabled` runs.
            array.recycle();
        }
        setEnabled(enabled);
    }

    public final InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
        androidx.emoji2.viewsintegration.a helper = (androidx.emoji2.viewsintegration.a) second;
        // A null connection stays null. Otherwise it is wrapped unless it is already the wrapper
        // type, so it never double-wraps.
        if (connection == null) {
            return null;
        }
        androidx.emoji2.viewsintegration.a.a_2 helperImpl = helper.a;
        if (!(connection instanceof androidx.emoji2.viewsintegration.c)) {
            connection = new androidx.emoji2.viewsintegration.c(helperImpl.a, connection, info);
        }
        return connection;
    }

    /**
     * The lock is released before the channel is closed, because releasing a lock whose channel is
     * closed throws ClosedChannelException. Any IOException is logged and swallowed.
     */
    public final void release() {
        try {
            ((FileLock) second).release();
            ((FileChannel) first).close();
        } catch (IOException e) {
            Log.e(TAG, "encountered error while releasing, ignoring", e);
        }
    }

    public final boolean saveFile(String filename, String data) {
        FileOutputStream stream = null;
        try {
            // MODE_PRIVATE replaces any existing content of the file rather than appending to it.
            stream = ((Context) first).openFileOutput(filename, Context.MODE_PRIVATE);
            stream.write(data.getBytes());
            // The result is true once the write succeeds. A later failure while closing is only
            // logged and does not change the result. A null `data` throws inside the try block and
            // yields false.
            return true;
        } catch (Exception e) {
            ((Logger) second).error("Error saving file {}.", filename);
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    ((Logger) second).warn("Unable to close file {}.", filename, e);
                }
            }
        }
    }

    public final void setEnabled(boolean enabled) {
        androidx.emoji2.viewsintegration.g watcher = ((androidx.emoji2.viewsintegration.a) second).a.b_5;
        // Does nothing when the requested state equals the stored flag. Otherwise it first removes
        // the watcher's stored callback from the shared collection under that object's write lock,
        // then stores the flag.
        if (watcher.e != enabled) {
            if (watcher.d != null) {
                androidx.emoji2.text.f emojiCompat = androidx.emoji2.text.f.a();
                androidx.emoji2.viewsintegration.g.a initCallback = watcher.d;
                androidx.appcompat.a.k(initCallback, "initCallback cannot be null");
                ((ReadWriteLock) emojiCompat.a_7).writeLock().lock();
                try {
                    emojiCompat.b.remove(initCallback);
                } finally {
                    ((ReadWriteLock) emojiCompat.a_7).writeLock().unlock();
                }
            }
            watcher.e = enabled;
            if (enabled) {
                androidx.emoji2.viewsintegration.g.a(watcher.b, androidx.emoji2.text.f.a().b());
            }
        }
    }

    /**
     * Kind 5 holds two concurrent maps, any other kind two atomic counters.
     */
    public CrossProcessLock(int kind) {
        // Each counter starts at 0, for example with kind 0 or 4.
        if (kind != 5) {
            first = new AtomicInteger();
            second = new AtomicInteger();
            return;
        }
        first = new ConcurrentHashMap<>();
        second = new ConcurrentHashMap<>();
    }

    public CrossProcessLock(EditText editText) {
        first = editText;
        second = new androidx.emoji2.viewsintegration.a(editText);
    }

    public CrossProcessLock() {
        // Always throws NullPointerException, so usable instances come only from the other
        // constructors and `acquire`.
        throw null;
    }
}
