/*
 * Skips leading ASCII quickly, then checks one multi-byte sequence per pass by its lead byte. Any
 * failure exits with a nonzero state.
 */
package com.google.android.gms.internal.firebase_auth_api;

public abstract class a6 {
    // Returns true when bytes[index, limit) is well-formed UTF-8
    public static boolean a(byte[] bytes, int index, int limit) {
        for (; index < limit && bytes[index] >= 0; index++) {}
        int state;
        done: {
            if (index < limit) {
                while (index < limit) {
                    int next = index + 1;
                    state = bytes[index];
                    sequenceOk: {
                        if (state < 0) {
                            // Bytes are signed. A lead below -32 (0xE0) starts a two-byte sequence
                            // and must be at least -62 (0xC2), which excludes the overlong leads
                            // 0xC0 and 0xC1. Every continuation byte must be at most -65 (0xBF).
                            if (state < -32) {
                                if (next >= limit) {
                                    // A two-byte lead as the final byte keeps state negative, so
                                    // the result is false.
                                    break done;
                                }
                                if (state >= -62) {
                                    index = next + 1;
                                    if (bytes[next] <= -65) {
                                        continue;
                                    }
                                }
                            } else if (state < -16) {
                                if (next >= limit - 1) {
                                    // When too few bytes are left for this sequence, the result
                                    // comes from d6.a applied to the tail.
                                    state = d6.a(bytes, next, limit);
                                    break done;
                                }
                                int thirdIndex = next + 1;
                                byte second = bytes[next];
                                // Lead 0xE0 needs a second byte of at least 0xA0, so E0 80 80
                                // fails as overlong. Lead 0xED needs a second byte below 0xA0,
                                // which keeps out surrogates.
                                if (second <= -65 && (state != -32 || second >= -96) && (state != -19 || second < -96)) {
                                    index = thirdIndex + 1;
                                    if (bytes[thirdIndex] <= -65) {
                                        continue;
                                    }
                                }
                            } else {
                                if (next >= limit - 2) {
                                    state = d6.a(bytes, next, limit);
                                    break done;
                                }
                                int thirdIndex = next + 1;
                                int second = bytes[next];
                                if (second <= -65) {
                                    second += 112;
                                    // After adding 112, the code adds the lead's low four bits
                                    // shifted to the top and shifts right by 30. The result is 0
                                    // only for F0 with a second byte of at least 0x90, for F1 to
                                    // F3 with any continuation, and for F4 with a second byte
                                    // below 0x90. Leads F5 and above fail.
                                    if (second + (state << 28) >> 30 == 0) {
                                        int fourthIndex = thirdIndex + 1;
                                        if (bytes[thirdIndex] <= -65) {
                                            next = fourthIndex + 1;
                                            if (bytes[fourthIndex] <= -65) {
                                                break sequenceOk;
                                            }
                                        }
                                    }
                                }
                            }
                            state = -1;
                            break done;
                        }
                    }
                    index = next;
                }
            }
            state = 0;
        }
        return state == 0;
    }
}
