/*
 * Stand-in for the native "laf" library, which draws the platform's controls through AppKit.
 * There is no AppKit here: each _draw... call hands its part's name and rectangle to
 * apple.awt.CSurfaceData.draw, which fills it on the surface of the open external session; the
 * image calls return the size of a stand-in image (see CImage), the color calls the ARGB of a
 * stand-in theme (see CColorPaint), and the scroll bar calls a plain answer from their arguments.
 * Built into liblaf.so by the pom.
 */
#include <jni.h>

#define SCROLL_LENGTH 100   /* a scroll bar's size where the call gives none */
#define SCROLL_WIDTH 15
#define ARROW_SIZE 15

enum { PART_NONE, PART_PAGE_UP, PART_THUMB, PART_PAGE_DOWN, PART_UP_ARROW, PART_DOWN_ARROW };

static void draw(JNIEnv *env, const char *part, jint x, jint y, jint w, jint h)
{
    jclass c = (*env)->FindClass(env, "apple/awt/CSurfaceData");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "draw", "(Ljava/lang/String;IIII)V");
    (*env)->CallStaticVoidMethod(env, c, m, (*env)->NewStringUTF(env, part), x, y, w, h);
}

#define DRAW(part, X, Y, W, H, ...) \
    JNIEXPORT jint JNICALL Java_apple_laf_AquaImageFactory__1draw##part(JNIEnv *env, jclass cls, __VA_ARGS__) \
    { draw(env, #part, X, Y, W, H); return 0; }

#define RECT jint x, jint y, jint w, jint h

DRAW(CompleteButton, x, y, w, h, RECT, jboolean state, jboolean enabled, jboolean focused, jboolean inDefault, jint bmode)
DRAW(ToolbarButton, x, y, w, h, RECT, jboolean state, jboolean enabled, jboolean focused, jboolean inDefault, jint bmode)
DRAW(ListHeaderBackground, x, y, w, h, RECT, jboolean state, jboolean enabled, jboolean focused, jboolean inDefault)
DRAW(FrameTitleBackground, x, y, w, h, RECT, jboolean active, jboolean enabled, jboolean documentFlag)
DRAW(InternalFrameTitleButton, x, y, w, h, RECT, jint whichButton, jboolean active, jboolean pressed, jboolean enabled)
DRAW(GrowBox, x, y, w, h, RECT, jboolean active)
DRAW(RadioButtonIcon, x, y, w, h, jboolean check, RECT, jint bmode, jboolean state, jboolean enabled, jboolean active, jboolean inDefault)
DRAW(DeterminateProgressBar, x, y, w, h, RECT, jint value, jboolean active, jint kind)
DRAW(IndeterminateProgressBar, x, y, w, h, RECT, jboolean active, jint frameNum)
DRAW(ProgressBackground, x, y, w, h, RECT, jboolean active, jboolean vertical)
DRAW(SliderTrack, x, y, w, h, RECT, jboolean pressed, jboolean inDefault, jboolean active)
DRAW(SliderThumb, x, y, w, h, RECT, jboolean pressed, jboolean enabled, jboolean disabled, jboolean pointDown,
     jboolean showTicks, jboolean height, jboolean flipLabels, jboolean top)
DRAW(ScrollBar, x, y, vert ? SCROLL_WIDTH : SCROLL_LENGTH, vert ? SCROLL_LENGTH : SCROLL_WIDTH,
     jint x, jint y, jfloat thumbLoc, jfloat thumbBottom, jint bmode, jboolean vert, jboolean on, jboolean enabled)
DRAW(ScrollBarTrackOnly, x, y, vert ? SCROLL_WIDTH : SCROLL_LENGTH, vert ? SCROLL_LENGTH : SCROLL_WIDTH,
     jint x, jint y, jboolean vert)
DRAW(Tab, x, y, w, h, RECT, jint direction, jboolean bottom, jboolean leadingTab, jboolean left, jboolean top,
     jboolean drawLastTab, jboolean insideTab, jboolean active, jboolean drawLastSeam)
DRAW(TabBar, x, y, w, h, RECT, jint direction, jboolean drawLastTab, jboolean drawLastSeam)
DRAW(TreeArrow, x, y, w, h, RECT, jboolean state, jboolean flipped, jboolean pressed)
DRAW(ComboBox, x, y, w, h, RECT, jboolean state, jboolean enabled, jboolean editable, jboolean inDefault, jboolean isPressed)
DRAW(Spinner, x, y, w, h, RECT, jboolean state, jboolean enabled, jboolean editable, jboolean inDefault, jboolean isPressed)
DRAW(SplitPane, x, y, w, h, RECT, jboolean vert, jboolean thin, jboolean enabled)
DRAW(TextBorder, x, y, w, h, RECT, jboolean enabled, jboolean active)
DRAW(ScrollListBorder, x, y, w, h, RECT, jboolean enabled, jboolean active, jboolean disabled)
DRAW(PrimaryGroupBox, x, y, w, h, RECT)

JNIEXPORT void JNICALL Java_apple_laf_AquaImageFactory__1drawSortIndicator(JNIEnv *env, jclass cls, RECT, jint arrowMethod)
{
    draw(env, "SortIndicator", x, y, w, h);
}

/* An image reference: the stand-in image's width in the high 32 bits, its height in the low. */
static jlong image(jint w, jint h)
{
    return ((jlong)w << 32) | (jlong)h;
}

JNIEXPORT jlong JNICALL Java_apple_laf_AquaImageFactory_getTreeImage(JNIEnv *env, jclass cls, jint which)
{
    return which == 3 || which == 4 ? image(9, 9) : image(32, 32);  /* arrows, else folders and document */
}

JNIEXPORT jlong JNICALL Java_apple_laf_AquaImageFactory_buttonImage(JNIEnv *env, jclass cls, jint mode,
    jboolean state, jboolean enabled, jboolean focused, jboolean inDefault)
{
    return image(20, 20);
}

JNIEXPORT jlong JNICALL Java_apple_laf_AquaImageFactory_getRadioButtonSizerImage(JNIEnv *env, jclass cls, jboolean check)
{
    return image(16, 16);
}

JNIEXPORT jlong JNICALL Java_apple_laf_AquaImageFactory_getThumbImage(JNIEnv *env, jclass cls,
    jboolean active, jboolean pressed, jboolean hasTicks)
{
    return image(15, hasTicks ? 17 : 15);
}

#define IMAGE(name, w, h) \
    JNIEXPORT jlong JNICALL Java_apple_laf_AquaImageFactory__1get##name##Image(JNIEnv *env, jclass cls) \
    { return image(w, h); }

IMAGE(MenuCheck, 10, 10)
IMAGE(SelectedMenuCheck, 10, 10)
IMAGE(Confirm, 128, 128)
IMAGE(Caution, 128, 128)
IMAGE(Stop, 128, 128)

/* The theme number in the system property apple.laf.theme, 1 when it is unset. */
JNIEXPORT jlong JNICALL Java_apple_laf_AquaImageFactory__1getTheme(JNIEnv *env, jclass cls)
{
    jclass c = (*env)->FindClass(env, "java/lang/Long");
    jmethodID getLong = (*env)->GetStaticMethodID(env, c, "getLong", "(Ljava/lang/String;J)Ljava/lang/Long;");
    jobject theme = (*env)->CallStaticObjectMethod(env, c, getLong, (*env)->NewStringUTF(env, "apple.laf.theme"), (jlong)1);
    return (*env)->CallLongMethod(env, theme, (*env)->GetMethodID(env, c, "longValue", "()J"));
}

/* A color reference: the color's ARGB, never 0 since it is opaque. */
#define COLOR(name, rgb) \
    JNIEXPORT jlong JNICALL Java_apple_laf_AquaImageFactory_get##name##Color(JNIEnv *env, jclass cls) \
    { return (jlong)(0xFF000000u | (rgb)); }

COLOR(WindowBackground, 0xECECEC)
COLOR(TextSelectionBackground, 0xB5D5FF)
COLOR(TextSelectionForeground, 0x000000)
COLOR(MenuSelectionForeground, 0xFFFFFF)
COLOR(MenuSelectionBackground,
      Java_apple_laf_AquaImageFactory__1getTheme(env, cls) == 2 ? 0x6E7B8B : 0x3875D7)  /* graphite, else blue */
COLOR(MenuBackground, 0xF0F0F0)
COLOR(DisabledControlText, 0x808080)
COLOR(TabBackground, 0xE6E6E6)

JNIEXPORT jlong JNICALL Java_apple_laf_AquaImageFactory_buttonFill(JNIEnv *env, jclass cls,
    jboolean state, jboolean enabled, jboolean focused, jboolean inDefault)
{
    return (jlong)(0xFF000000u | (!enabled ? 0xE0E0E0 : state ? 0x8CB4E6 : 0xFFFFFF));
}

/* The thumb lies between the fractions thumbLoc and thumbBottom of a bar of SCROLL_LENGTH at x, y. */
JNIEXPORT jobject JNICALL Java_apple_laf_AquaImageFactory_getScrollBarThumbBounds(JNIEnv *env, jclass cls,
    jint x, jint y, jfloat thumbLoc, jfloat thumbBottom, jboolean isVertical, jboolean pressed)
{
    jint start = (jint)(thumbLoc * SCROLL_LENGTH), length = (jint)((thumbBottom - thumbLoc) * SCROLL_LENGTH);
    jclass c = (*env)->FindClass(env, "java/awt/Rectangle");
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(IIII)V");
    return isVertical ? (*env)->NewObject(env, c, init, x, y + start, SCROLL_WIDTH, length)
                      : (*env)->NewObject(env, c, init, x + start, y, length, SCROLL_WIDTH);
}

/* Which part of a bar of w by h the point x, y falls in. */
JNIEXPORT jint JNICALL Java_apple_laf_AquaImageFactory_getPartHit(JNIEnv *env, jclass cls, RECT,
    jfloat thumbLoc, jfloat thumbBottom, jboolean vert, jboolean reverseTarget)
{
    if (x < 0 || y < 0 || x >= w || y >= h) return PART_NONE;
    float at = vert ? (float)y / h : (float)x / w;
    return at < thumbLoc ? PART_PAGE_UP : at < thumbBottom ? PART_THUMB : PART_PAGE_DOWN;
}

/* The arrows stand together at the bar's far end, the up arrow first. */
JNIEXPORT jint JNICALL Java_apple_laf_AquaImageFactory_getHitArrowPart(JNIEnv *env, jclass cls, RECT, jboolean vert)
{
    jint at = vert ? y : x, length = vert ? h : w;
    return at >= length - ARROW_SIZE ? PART_DOWN_ARROW : at >= length - 2 * ARROW_SIZE ? PART_UP_ARROW : PART_NONE;
}

/* An arrow moves by one, a page part by width; the answer stays within max either way. */
JNIEXPORT jfloat JNICALL Java_apple_laf_AquaImageFactory_getOffsetChange(JNIEnv *env, jclass cls,
    jint x, jint y, jint part, jboolean vert, jint width, jint max, jboolean legacy)
{
    jint step = part == PART_UP_ARROW || part == PART_DOWN_ARROW ? 1 : part == PART_THUMB || part == PART_NONE ? 0 : width;
    if (step > max) step = max;
    return (jfloat)(part == PART_UP_ARROW || part == PART_PAGE_UP ? -step : step);
}
