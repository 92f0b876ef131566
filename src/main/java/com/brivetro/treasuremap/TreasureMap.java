/*
 * Draws an animated treasure-hunt live wallpaper: a background image, a map revealed piece by
 * piece, a pulsing cross, and two teams that leave footprints as they wander until one of them
 * finds the cross. On each frame draw() locks the surface and calls onDraw, which runs the map and
 * team state machine in onHandle against the persistent background canvas c_back. It then layers
 * the preview, map pieces, cross or treasure, labels, dig sprites and black strips on top, and
 * posts itself again 10 ms later while the wallpaper is visible. A settings change only raises
 * pref_engine_reinit, and the next frame then calls onEngineInit, which frees every bitmap in
 * onClean and rebuilds them in onBitmapLoad for the current display. All drawing state lives in
 * fields of the service, and onSurfaceChanged runs onEngineInit before its first draw.
 */
package com.brivetro.treasuremap;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.Random;

/**
 * Live wallpaper service. The engine reads and writes these fields directly, so they carry drawing
 * state from one frame to the next.
 *
 * Wallpaper subclass
 *
 * Live wallpaper that fades in a treasure map and then draws it in full, along with a team's
 * footprints.
 *
 * Wallpaper service with shared animation timers, bitmaps, paints and positions. Its engine
 * draws the steps, labels, digging, map items, battle, treasure and cross overlays each frame.
 *
 * Live wallpaper service. All drawing state lives in these fields of the service, so every engine
 * created by it shares one set of bitmaps, timers and preferences.
 *
 * The bitmaps and canvases are fields of the service, not of the engine. Every engine instance
 * this service creates therefore reads and frees the same objects.
 *
 * Wallpaper service whose drawing state lives in fields of the service, not of the engine.
 * TreasureMapEngine is an inner class, so every engine instance reads and overwrites these same
 * fields. The platform may run more than one engine at a time, for example a preview and the home
 * screen, and a reload in one replaces the bitmaps the other draws with.
 */
public class TreasureMap extends WallpaperService {

    /**
     * Name of the private preferences file that the engine reads and listens to. The key constants
     * below hold the same strings that onPreferencesInit and onThemeSet write out as literals, so
     * a renamed key has to be changed in all three places or reads and writes will miss each
     * other.
     */
    public static final String PREFERENCES = "com.brivetro.treasuremap";
    /**
     * Values under these keys are stored as strings and turned into ints with Integer.parseInt,
     * except the keys ending in _enable and pref_background_restore, which are booleans. A stored
     * string that is not a number makes parseInt throw NumberFormatException inside the preference
     * callback or inside onEngineInit.
     */
    public static final String PREF_THEME = "pref_theme";
    public static final String PREF_BACKGROUND = "pref_background";
    public static final String PREF_MAP_OBJECTS_COLOR = "pref_map_objects_color";
    public static final String PREF_MAP_DRAW_TYPE = "pref_map_draw_type";
    public static final String PREF_TEAM_TRAVELING_SPEED = "pref_team_traveling_speed";
    public static final String PREF_TEAM_LEFT_LABEL = "pref_team_left_label";
    public static final String PREF_TEAM_RIGHT_LABEL = "pref_team_right_label";
    public static final String PREF_TEAM_EVENTS_ENABLE = "pref_team_events_enable";
    public static final String PREF_DURATION = "pref_duration";
    public static final String PREF_ANIMATION_ENABLE = "pref_animation_enable";
    public static final String PREF_BACKGROUND_RESTORE = "pref_background_restore";
    public static final String PREF_OPACITY = "pref_opacity";
    public static final String PREF_TOUCH_ENABLE = "pref_touch_enable";
    public static final String PREF_PREVIEW_ENABLE = "pref_preview_enable";
    public static final String PREF_PREVIEW_IMAGE = "pref_preview_image";

    /**
     * Default interface Wallpapers Settings.
     * */
    int pref_theme = 0;
    /**
     * Field defaults for the settings. onEngineInit reloads every setting except pref_theme from
     * the file, so for those settings the fallback values passed to getString or getBoolean in
     * onPreferencesInit decide what the engine starts with, not these initializers.
     */
    int pref_background = 0;
    int pref_map_objects_color = 0;
    /**
     * A value of 1 selects the stroke-by-stroke reveal in onMapInitDrawingDraw2 and ends the
     * drawing phase after MAP_DRAWING_DR_TIME. Any other value selects the staggered fade of
     * onMapInitDraw and ends the phase after MAP_DRAWING_TR_TIME.
     */
    int pref_map_draw_type = 1;
    /**
     * Speed index. onEngineInit maps 0 to 3 to base step times of 100/90, 70/60, 50/45 and 35/30
     * ms for the left and right team, and every other value, negative ones included, falls through
     * to 25/20 ms.
     */
    int pref_team_traveling_speed = 0;
    /**
     * Label set selectors, one per team: 0 loads the first label set of the active color, any
     * other value loads the second. They are read only in onBitmapLoad, so a change needs a reload
     * to show.
     */
    int pref_team_left_label = 1;
    int pref_team_right_label = 0;
    /**
     * Gates battles and digging in onHandle. With it false the teams only walk and search, and the
     * dig and battle sprites never appear.
     */
    boolean pref_team_events_enable = false;
    /**
     * Index into the map lifetime table: 0, 1 and 2 pick MAP_LIFE_TIME_1 to MAP_LIFE_TIME_3, and
     * any other value picks MAP_LIFE_TIME_4.
     */
    int pref_duration = 3;
    /**
     * Derived in onEngineInit from pref_duration. onHandle compares the time since map.t_start
     * with it and restarts the hunt once it is exceeded, unless a team is showing its find.
     */
    long pref_value_map_life_time;
    /**
     * Base step intervals in ms, derived from pref_team_traveling_speed. After the first step a
     * team waits between base and seven times base before the next one, because onHandle rolls the
     * wait as base + 6 * base * random.
     */
    long pref_value_step_time_left;
    long pref_value_step_time_right;
    /**
     * When false, every animated sprite keeps drawing the frame at its current index, and none of
     * the frame indices advance.
     */
    boolean pref_animation_enable = true;
    /**
     * When true, onOverlayDraw blends the unmarked background over c_back at low alpha now and
     * then, so old footprints slowly fade back into the map.
     */
    boolean pref_background_restore = true;
    /**
     * Opacity index: 0 gives alpha 255, 1 gives 200 and anything else 150. onEngineInit stores the
     * alpha in pref_value_opaciry, which then serves as the ceiling for every faded piece, label
     * and footprint.
     */
    int pref_opacity = 1;
    int pref_value_opaciry;
    /**
     * Touch moves the cross only when this is true and both teams are walking; see onTouchEvent.
     */
    boolean pref_touch_enable = false;
    /**
     * With preview disabled, onHandle leaves the PREVIEW state on its first visit, and onDraw
     * never calls onPreviewDraw.
     */
    boolean pref_preview_enable = true;
    /**
     * 0 selects the first preview resource of the active color set, any other value the second
     * one.
     */
    int pref_preview_image = 1;
    /**
     * Force engine reinitialization on the next draw.
     **/
    boolean pref_engine_reinit = false;

    /**
     * Frame count of every animated map sprite. The engine constructor allocates each sprite array
     * with this length, and the animation helpers wrap their index at the array length, so all
     * sprite animations have four steps.
     */
    final int N_bitmap = 4;
    /**
     * Label frame count: 4 * 2 + 2 = 10, matching the ten label resources per set that
     * onBitmapLoad loads into indices 0 to 9.
     */
    final int N_bitmap_lbl = N_bitmap*2+2;

    /**
     * Rectangle passed to lockCanvas. onSurfaceChanged assigns it from the surface width and
     * height, so it is null until that callback has run.
     */
    Rect mScreenRect;

    /**
     * Display height in pixels, read from the default Display in onEngineInit rather than from the
     * surface size.
     */
    int height_canvas;
    // Sizes
    /**
     * Полотно. {@link #width_canvas} {@link #height_canvas}.
     */
    int width_canvas;
    /**
     * Height of the map area below the top strip: height_canvas minus offset_AB, e.g. 1920 - 50 =
     * 1870 on a density 2.0 screen. The background bitmaps are stretched to this height, and the
     * map and teams receive it as their area.
     */
    float height_canvas_noAB;
    // Sizes
    /**
     * A and B. {@link #offset_AB} {@link #height_buttons} {@link #p_AB}
     */
    float height_buttons;
    /**
     * Height of the black top strip. Every map position that is drawn on the screen canvas adds it
     * to y, and touch input subtracts it, so map coordinates start at the lower edge of the strip.
     */
    float offset_AB;

    // map Part A
    /**
     * Each of these arrays holds four entries, and onClean frees only indices 0 to 3. Resizing one
     * means changing that loop bound too, or the extra entries are never recycled.
     *
     * Frame arrays with four slots. onBitmapLoad fills indexes 0 to 3 without allocating the
     * arrays, so each must already exist with length of at least 4. Each single _out bitmap has
     * the size of one scaled frame.
     */
    Bitmap[] b_water_a_l;
    Bitmap[] b_water_a_r;
    Bitmap[] b_water_l;
    Bitmap[] b_water_u;
    Bitmap[] b_mount;
    Bitmap[] b_palm_u;
    Bitmap[] b_palm_d;
    Bitmap[] b_fire;
    /**
     * Each side holds ten entries, and onClean walks indices 0 to 9. A size change here must be
     * matched in that loop.
     *
     * Label arrays are written and scaled at indexes 0 to 9, so each must already exist with
     * length of at least 10. The index equals the trailing digit of the resource name.
     */
    Bitmap[] b_lbl_l;
    Bitmap[] b_lbl_r;
    /**
     * Four treasure frames, cycled by onTreasureItemDraw once a team has reached FINDING_FIND.
     */
    Bitmap[] b_treasure;
    /**
     * Four dig frames, shared by both teams; each team has its own frame index and clock.
     */
    Bitmap[] b_dig;
    /**
     * Untouched stretched background. The RESET state copies it over b_back to wipe footprints,
     * and onOverlayDraw blends it onto c_back, so nothing is ever drawn into it.
     */
    Bitmap b_overlay;
    /**
     * In every color set, cave, stonehenge and object1 fill all four slots from one image, so they
     * look static even while animating, whereas center, object2 and the corners have four distinct
     * frames.
     */
    Bitmap[] b_cave;
    Bitmap[] b_stonehenge;
    Bitmap[] b_center;
    Bitmap[] b_object1;
    Bitmap[] b_object2;
    /**
     * Corner frames, two cells by two cells after scaling. During the stroke reveal all four
     * corners share b_map_mask22, so they uncover with the same pattern.
     */
    Bitmap[] b_LU;
    Bitmap[] b_LD;
    Bitmap[] b_RU;
    Bitmap[] b_RD;
    /**
     * Footprint sprites for alternating feet. The step draw methods pick one by the team's step
     * side and rotate it to the walking direction before painting it into the background.
     */
    Bitmap b_step_l;
    Bitmap b_step_r;
    /**
     * Cross shown once the map is drawn. onMapInitDrawingDraw2 masks the separately decoded
     * b_cross_src instead, and b_cross_out receives that masked copy.
     */
    Bitmap b_cross;
    /**
     * Stones and blot are single bitmaps, not frame arrays, so they are drawn through
     * onMapItemSingleDraw and never animate.
     */
    Bitmap b_stones;
    Bitmap b_stones_out;
    Bitmap b_cross_src;
    Bitmap b_cross_out;
    Bitmap b_cross_mask;
    /**
     * Each _out bitmap is a scratch buffer. During the reveal it is erased and rebuilt on every
     * frame from frame 0 of its sprite and the matching mask, then drawn to the screen.
     */
    Bitmap b_water_a_l_out;
    Bitmap b_water_a_r_out;
    Bitmap b_water_l_out;
    Bitmap b_water_u_out;
    Bitmap b_mount_out;
    Bitmap b_fire_out;
    Bitmap b_palm_u_out;
    Bitmap b_palm_d_out;
    Bitmap b_cave_out;
    Bitmap b_stonehenge_out;
    Bitmap b_center_out;
    Bitmap b_object1_out;
    /**
     * Reveal masks. Strokes are only ever added to them in the code shown, so the revealed area
     * grows frame by frame. mask22 is shared by the four corner pieces, mask12 by the three water
     * pieces, mask21 by water_u and mount, and mask11 by the remaining items. b_cross_mask and
     * b_center_mask each serve one piece.
     *
     * These masks are drawn on by the tracers and applied to the items through p_PD. The
     * 11/21/12/22 suffixes match the tracer array suffixes.
     *
     * The mask digits give width then height in cells. 11 is one by one, 21 is two wide by one
     * high, 12 is one wide by two high, and 22 is two by two. These match the shapes of the scaled
     * sprites, so each sprite can reuse the mask of its shape.
     */
    Bitmap b_map_mask11;
    Bitmap b_map_mask12;
    Bitmap b_map_mask21;
    Bitmap b_map_mask22;
    Bitmap b_object2_out;
    Bitmap b_LU_out;
    Bitmap b_LD_out;
    Bitmap b_RU_out;
    Bitmap b_RD_out;
    Bitmap b_blot_out;
    Bitmap b_blot;
    Bitmap b_preview_out;
    /**
     * Two cells square. During the stroke reveal only the center tracers draw into it, and it is
     * applied to b_center.
     */
    Bitmap b_center_mask;
    /**
     * Preview. {@link #b_preview_src} {@link #b_preview_mask} {@link #b_preview_out} {@link #c_preview_mask}
     * {@link #c_preview_out}.
     *
     * b_preview_mask and b_preview_out are created with the size of the scaled b_preview_src, so
     * all three always share dimensions.
     */
    Bitmap b_preview_src;
    /**
     * Collects the random strokes of the preview fade-in. onBitmapLoad and the RESET state both
     * clear it to transparent, so each preview starts fully hidden.
     */
    Bitmap b_preview_mask;
    /**
     * Backgound and Overlay. {@link #b_back} {@link #c_back} {@link #b_overlay} {@link #p_overlay}.
     *
     * b_back and b_overlay are decoded and scaled separately from the same resource, so they are
     * two distinct objects. Drawing through c_back changes b_back only, and b_overlay keeps the
     * unmodified stretched image.
     */
    Bitmap b_back;

    /**
     * Canvas has no recycle call, so onClean can only drop these references.
     *
     * Each canvas here draws into the bitmap of the matching b_ name, as set up at the end of
     * onBitmapLoad.
     */
    Canvas c_back;
    Canvas c_water_a_l_out;
    Canvas c_water_a_r_out;
    Canvas c_water_l_out;
    Canvas c_water_u_out;
    Canvas c_mount_out;
    Canvas c_fire_out;
    Canvas c_palm_u_out;
    Canvas c_palm_d_out;
    Canvas c_cross_out;
    Canvas c_cross_mask;
    Canvas c_stones_out;
    Canvas c_cave_out;
    Canvas c_stonehenge_out;
    Canvas c_center_out;
    Canvas c_object1_out;
    Canvas c_map_mask11;
    Canvas c_map_mask12;
    Canvas c_map_mask21;
    Canvas c_map_mask22;
    Canvas c_object2_out;
    Canvas c_LU_out;
    Canvas c_LD_out;
    Canvas c_RU_out;
    Canvas c_RD_out;
    Canvas c_blot_out;
    Canvas c_preview_out;
    Canvas c_center_mask;
    Canvas c_preview_mask;

    /**
     * Black fill for the top and bottom strips drawn by onABDraw.
     */
    Paint p_AB;
    /**
     * Shared paint for all sprites. Every draw helper sets its alpha first, because it would
     * otherwise keep the alpha of the last piece drawn. onCrossDraw switches filtering on for its
     * scaled draw and back off again for the same reason.
     */
    Paint p_item;
    /**
     * Footprint paint, anti-aliased and bitmap-filtered so rotated prints come out smooth. Its
     * alpha is set to the opacity ceiling before each print.
     */
    Paint p_steps;
    /**
     * onOverlayDraw sets its alpha to a value between 20 and 60 before each use.
     */
    Paint p_overlay;
    /**
     * Paint used to combine the preview mask with the preview image. {@link #p_PD}
     */
    Paint p_PD;
    /**
     * Black round-capped stroke for the preview mask. Its width and alpha change per frame and per
     * stroke, and only the alpha matters once the mask is composited with DST_IN.
     */
    Paint p_preview_mask;
    /**
     * Same kind of stroke for the map reveal masks. Each stage sets its own width on it before
     * drawing, so the stages do not interfere even though they share one Paint.
     */
    Paint p_map_drawing_mask;

    /** TreasureMap Left Team */
    Team team_left;
    /** TreasureMap Right Team */
    Team team_right;
    /** TreasureMap Map */
    Map map;

    /**
     * R_MIN times factor_scaling_team, handed to both teams' onInit calls.
     */
    float R_team_min;
    /**
     * Временные переменные
     *
     * Base size in pixels of one map cell. Every sprite, _out buffer and mask is 1 or 2 cells per
     * side. Each size is cast to int separately: with 30.6, a one-cell side is 30 but a two-cell
     * side is (int) 61.2 = 61, not 60. Both the value and its doubled form must truncate to at
     * least 1, or createBitmap and createScaledBitmap throw IllegalArgumentException.
     */
    float R_map_min;
    /**
     * 100 times factor_scaling_team, passed to map.onInit as its last argument.
     */
    float R_map_max;
    /**
     * Current label positions of each team in map coordinates. They are set to the team's previous
     * position when it leaves SLEEP and then interpolated every frame in onLblDraw.
     */
    float x_lbl_left;
    float y_lbl_left;
    float x_lbl_right;
    float y_lbl_right;
    /**
     * Length of the current label glide in ms, equal to the wait rolled for the next step, and the
     * time that step happened. Both stay 0 until the first step; onLblDraw then skips
     * interpolation because now minus 0 far exceeds 0, which also keeps it from dividing by zero.
     */
    long T_lbl_left;
    long T_lbl_left_step_start;
    long T_lbl_right;
    long T_lbl_right_step_start;
    /**
     * Label offsets from the glide point: 20 * factor_scaling to the right and the label height
     * plus 10 * factor_scaling upward. Both teams take the height from b_lbl_l[0]; when
     * factor_scaling is not 1 every label frame is scaled to the same R_map_min square.
     */
    float delta_left_x_offset;
    float delta_left_y_offset;
    /**
     * Displacement of the last left step, new position minus previous one. onLblDraw moves the
     * label along it in proportion to the time elapsed.
     */
    float delta_left_sspre_ss_x;
    float delta_left_sspre_ss_y;
    float delta_right_x_offset;
    float delta_right_y_offset;
    float delta_right_sspre_ss_x;
    float delta_right_sspre_ss_y;

    /**
     * Milliseconds since map.t_drawing_start, recomputed on every frame by whichever reveal
     * routine runs; its value picks the active reveal stages.
     */
    long t_map_init_elapsed;

    /**
     * Shared clock of onMapItemDraw: t_map_anim_current is when i_animation last advanced, and
     * t_map_anim_elapsed is the time since then.
     */
    long t_map_anim_elapsed;
    long t_map_anim_current;
    long t_lbl_left;
    long t_lbl_right;

    /**
     * Label fade-in clocks. Each _current is stamped when its team leaves SLEEP, and onLblDraw
     * raises the label alpha over 2000 ms from then.
     */
    long t_lbl_left_init_delay_elapsed;
    long t_lbl_left_init_delay_current;
    long t_lbl_right_init_delay_elapsed;
    long t_lbl_right_init_delay_current;

    /**
     * Overlay pulse clock. A pulse is painted only when at least MAP_OVERLAY_STROB_TIME ms have
     * passed since the previous one.
     */
    long t_overlay_current;
    long t_overlay_elapsed;

    /**
     * For each animation, the _current or _curent field stamps when its frame index last advanced
     * and the _elapsed field holds the time since then. The helper advances the index once that
     * elapsed time reaches its frame time constant and then restamps the clock.
     */
    long t_battle_anim_current;
    long t_battle_anim_elapsed;

    long t_treasure_item_anim_current;
    long t_treasure_item_anim_elapsed;

    long t_dig_start_delay_left;
    long t_dig_anim_item_curent_left;
    long t_dig_anim_item_elapsed_left;
    long t_dig_start_delay_right;
    long t_dig_anim_item_curent_right;
    long t_dig_anim_item_elapsed_right;

    long t_lbl_anim_item_current_left;
    long t_lbl_anim_item_elapsed_left;
    long t_lbl_anim_item_current_right;
    long t_lbl_anim_item_elapsed_right;

    /**
     * Stamped when either team finds the cross; onCrossDraw fades the treasure in over 1500 ms
     * from this moment.
     */
    long t_treasure_anim_elapsed;
    long t_treasure_anim_start;

    /**
     * Preview clocks, both measured from map.t_preview_start. The fade-in lasts
     * MAP_PREVIEW_IN_TIME, and the fade-out time is whatever lies beyond that.
     */
    long t_pre_in_elapsed;
    long t_pre_out_elpased;

    /**
     * Cross pulse phase in degrees, advanced 5 degrees on each INITED frame. One pulse therefore
     * takes 72 frames, so its speed follows the frame rate, not the clock. RESET sets it back to
     * 0.
     */
    float phase_animation_cross = 0, delta_phase_animation_cross = 5.f;
    /** Фазы анимации overlay */
    float phase_animation_overlay = 0, delta_phase_animation_overlay = 5.f;

    /** Scaling factor */
    float factor_scaling = 1.f;
    /**
     * True when the display is at least as tall as it is wide, so a square display counts as
     * portrait. Portrait adds the b_water_l piece and loads the backgrounds without the _l suffix.
     */
    boolean isPortret = true;
    /**
     * Computed with the same formula as factor_scaling in onEngineInit. It scales the footprints
     * and the team distance values.
     */
    float factor_scaling_team = 1.f;

    // map_init
    /** Used to get random values */
    Random mRandom;
    /**
     * One frame index shared by every sprite drawn through onMapItemDraw, so all animated map
     * pieces step together.
     */
    int i_animation = 0;

    /**
     * Left-team timing. time_left_step_random is the wait before the next step, and the freez
     * fields schedule extra pauses: a pause adds time_left_freez_time, 0 to 500 ms, to the current
     * wait, and the next pause comes 2000 to 6000 ms plus that pause length later.
     */
    long time_left_step_random = 0,
            time_left_freez_start = 0,
            time_left_freez_start_delay = 0,
            time_left_freez_time = 0;
    /**
     * Wait before the right team's next step. Unlike the left team it gets no extra pauses.
     */
    long time_right_step_random = 0;

    /**
     * Frame indices of the battle, treasure and dig animations; each one wraps at the length of
     * its array.
     */
    int i_batle_anim = 0;

    int i_treasure_item_anim = 0;

    int i_dig_anim_left = 0;
    int i_dig_anim_right = 0;
    /**
     * The label frame indices count down. The right one starts at N_bitmap, which is 4, so the two
     * labels run out of step from the first frame.
     */
    int i_lbl_anim_left = 0, i_lbl_anim_right = N_bitmap;

    /**
     * Preview reveal: 30 random tracers, each moving less than delta_pre per axis on a frame,
     * drawn with stroke width width_pre. Both values grow every frame and are reset to 1 and 15
     * times factor_scaling in the RESET state.
     */
    int N_pre = 30;
    float delta_pre = 1.f;
    float width_pre = 10.f;
    /** Preview cache */
    float[] x_pre_cache;
    float[] y_pre_cache;
    /**
     * Marks that the last preview frame was still in the fade-in, so the next frame draws the
     * whole image once before the fade-out starts.
     */
    boolean pr_last_draw = false;

    // variables for map initial drawing
    int N_map_drawing = 10;
    /**
     * Current tip of each stroke, one array pair per mask. Each array needs at least N_map_drawing
     * entries, and the next segment starts where the last one ended.
     *
     * The tracer arrays hold the current end point of each reveal trace. All eight must have at
     * least N_map_drawing entries.
     */
    float[] x_map_drawing_cache11;
    float[] y_map_drawing_cache11;
    float[] x_map_drawing_cache12;
    float[] y_map_drawing_cache12;
    float[] x_map_drawing_cache21;
    float[] y_map_drawing_cache21;
    float[] x_map_drawing_cache22;
    float[] y_map_drawing_cache22;
    /**
     * Tracer tips for the cross mask, one cell square, and for the center mask, two cells square.
     */
    float[] x_map_drawing_cache_cross;
    float[] y_map_drawing_cache_cross;
    float[] x_map_drawing_cache_center;
    float[] y_map_drawing_cache_center;
    /**
     * Per-stage stroke step and stroke width. RESET sets all ten to factor_scaling, and each
     * reveal frame of a stage adds 0.22 and 1.5 times factor_scaling (0.7 for the cross width).
     * With factor 2, after 20 frames the corner stroke is 2 + 20 * 3 = 62 px wide.
     */
    float delta_map_drawing_11 = 1.f;
    float width_map_drawing_11 = 1.f;
    float delta_map_drawing_LR = 1.f;
    float width_map_drawing_LR = 1.f;
    float delta_map_drawing_sides = 1.f;
    float width_map_drawing_sides = 1.f;
    float delta_map_drawing_cross = 1.f;
    float width_map_drawing_cross = 1.f;
    float delta_map_drawing_center = 1.f;
    float width_map_drawing_center = 1.f;
    boolean map_drawing_last_draw = false;

    /**
     * Each call builds a new engine. Its constructor registers the engine as a preference listener
     * and stores new arrays, paints, map and teams in the shared service fields, replacing those
     * of any engine that is already running.
     */
    @Override
    public Engine onCreateEngine() {
        return new TreasureMapEngine();
    }

    /**
     * Non-static inner class, so all drawing state lives in the enclosing service's fields rather
     * than in the engine.
     *
     * Wallpaper engine that draws the treasure map and listens for preference changes.
     *
     * Wallpaper engine that rebuilds its bitmaps from the pref_ fields of the enclosing service,
     * and stops scheduled drawing whenever it is hidden, its surface goes away or it is destroyed.
     */
    private class TreasureMapEngine extends Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {


        /**
         * The redraw loop reschedules itself only while this is true.
         *
         * Starts false, so nothing counts as visible until the platform reports visibility. It is
         * cleared again on surface destruction and on destroy.
         */
        private boolean mVisible = false;

        /**
         * The no-argument Handler binds to the looper of the thread that constructs the engine, so
         * posted frames run on that same thread. It throws if that thread has no looper.
         *
         * Created without a Looper, this Handler runs draw() on the thread that constructed the
         * engine.
         *
         * A Handler built without arguments binds to the Looper of the thread that constructs the
         * engine. mUpdateDisplay posted here therefore runs draw() on that thread.
         */
        private final Handler mHandler = new Handler();

        /**
         * One frame per run; posting this through mHandler is how a frame gets scheduled.
         *
         * The Runnable that goes through mHandler. Removing it by this same reference is what
         * cancels pending frames in the visibility and teardown callbacks.
         */
        private final Runnable mUpdateDisplay = new Runnable() {
            public void run() {
                draw();
            }
        };

        private SharedPreferences pref = null;


        /**
         * Allocates every array and paint and creates the map and both teams. It loads no bitmaps,
         * so nothing can be drawn until onEngineInit has run.
         */
        public TreasureMapEngine() {

            super();

            // The engine registers itself, so its onSharedPreferenceChanged callback
            // receives edits to this file.
            pref = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
            pref.registerOnSharedPreferenceChangeListener(this);

            // Only the density is used here, to size the top strip.
            final Resources res = getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();

            team_left = new Team();
            team_right = new Team();
            map = new Map();

            // Unseeded, so every engine picks different tracer paths, step times and pauses.
            mRandom = new Random();

            // ceil rounds a fractional strip height up, e.g. 25 * 1.5 = 37.5 becomes 38 px; the
            // cast to int then makes the float field hold a whole number.
            offset_AB = (int) Math.ceil(25 * metrics.density);

            // Sprite arrays get N_bitmap slots and label arrays N_bitmap_lbl slots. onBitmapLoad
            // fills these slots in place and never allocates new arrays, so their lengths must
            // stay at least 4 and 10.
            b_water_a_l = new Bitmap[N_bitmap];
            b_water_a_r = new Bitmap[N_bitmap];
            b_water_l = new Bitmap[N_bitmap];
            b_water_u = new Bitmap[N_bitmap];
            b_mount = new Bitmap[N_bitmap];
            b_palm_u = new Bitmap[N_bitmap];
            b_palm_d = new Bitmap[N_bitmap];
            b_fire = new Bitmap[N_bitmap];
            b_lbl_l = new Bitmap[N_bitmap_lbl];
            b_lbl_r = new Bitmap[N_bitmap_lbl];
            b_treasure = new Bitmap[N_bitmap];
            b_dig = new Bitmap[N_bitmap];
            b_cave = new Bitmap[N_bitmap];
            b_stonehenge = new Bitmap[N_bitmap];
            b_center = new Bitmap[N_bitmap];
            b_object1 = new Bitmap[N_bitmap];
            b_object2 = new Bitmap[N_bitmap];
            b_LU = new Bitmap[N_bitmap];
            b_LD = new Bitmap[N_bitmap];
            b_RU = new Bitmap[N_bitmap];
            b_RD = new Bitmap[N_bitmap];

            p_item = new Paint();
            p_steps = new Paint();
                p_steps.setAntiAlias(true);
                p_steps.setFilterBitmap(true);
            p_overlay = new Paint();
                p_overlay.setAlpha(5);
            // DST_IN keeps the destination, which is the sprite already copied into an _out
            // buffer, only where the source mask has alpha, and scales it by that alpha. A stroke
            // of alpha 128 therefore reveals the sprite at about half strength.
            p_PD = new Paint();
                p_PD.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            p_preview_mask = new Paint();
                p_preview_mask.setColor(Color.BLACK);
                // Round caps end every short segment in a disc, so consecutive segments join into
                // a smooth path without gaps at the corners.
                p_preview_mask.setStrokeCap(Paint.Cap.ROUND);
            p_map_drawing_mask = new Paint();
                p_map_drawing_mask.setColor(Color.BLACK);
                p_map_drawing_mask.setStrokeCap(Paint.Cap.ROUND);
            p_AB = new Paint();
                p_AB.setColor(Color.BLACK);

            // Tracer coordinates. Their starting values are seeded in onEngineInit once the mask
            // and preview sizes are known.
            x_pre_cache = new float[N_pre];
            y_pre_cache = new float[N_pre];
            x_map_drawing_cache11 = new float[N_map_drawing];
            y_map_drawing_cache11 = new float[N_map_drawing];
            x_map_drawing_cache21 = new float[N_map_drawing];
            y_map_drawing_cache21 = new float[N_map_drawing];
            x_map_drawing_cache12 = new float[N_map_drawing];
            y_map_drawing_cache12 = new float[N_map_drawing];
            x_map_drawing_cache22 = new float[N_map_drawing];
            y_map_drawing_cache22 = new float[N_map_drawing];
            x_map_drawing_cache_cross = new float[N_map_drawing];
            y_map_drawing_cache_cross = new float[N_map_drawing];
            x_map_drawing_cache_center = new float[N_map_drawing];
            y_map_drawing_cache_center = new float[N_map_drawing];

            // The map animation clock and the overlay clock start at construction, so the first
            // frame interval is measured from here.
            t_map_anim_current = System.currentTimeMillis();

            t_overlay_current = System.currentTimeMillis();

        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // WallpaperService.Engine delivers no touch events to onTouchEvent until asked to.
            setTouchEventsEnabled(true);
        }

    /**
     * Rebuilds all drawing state for the current display. Order matters: settings load first
     * because bitmap choice and timings depend on them; geometry follows because onBitmapLoad
     * sizes everything from R_map_min; old bitmaps are freed before new ones load; tracer seeds
     * need the new mask sizes; and the map and teams end in SLEEP so the next onHandle starts a
     * fresh hunt.
     */
    private void onEngineInit() {

        // "zero" matches no key, so with initall true every setting except pref_theme is read,
        // since the theme branch has no initall test. Passing reinit false keeps this load from
        // raising pref_engine_reinit again.
        onPreferencesInit(pref, "zero", false, true);

        Resources res = getResources();

        // Uses the default display's size rather than the surface size that onSurfaceChanged
        // receives.
        Display mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        width_canvas = mDisplay.getWidth();
        height_canvas = mDisplay.getHeight() ;
        // Map coordinates start below the top strip.
        height_canvas_noAB = height_canvas - offset_AB;
        // Bottom strip height, ceil(60 * density): 120 px at density 2.0.
        height_buttons = (int) Math.ceil(60 * res.getDisplayMetrics().density);
        // longer and shorter side of the screen
        float r_map,R_team_max ;

        // The longer side sets the map scale and the shorter side becomes R_team_max; e.g. 1080 x
        // 1920 gives r_map 1920 and R_team_max 1080, and a 1920 x 1080 display swaps them and
        // clears isPortret.
        if(width_canvas > height_canvas) {
            isPortret = false;
            r_map = width_canvas;
            R_team_max = height_canvas;
        }
        else {
            isPortret = true;
            r_map = height_canvas;
            R_team_max = width_canvas;
        }

        // Scale of the whole map relative to MAP_SIZE_HEIGHT: a long side twice that constant
        // gives a factor of 2. R_map_min, the cell size used for every sprite, is MAP_SIZE_MIN
        // scaled by this factor.
        factor_scaling = r_map/TM.MAP_SIZE_HEIGHT;
        R_map_min = TM.MAP_SIZE_MIN * factor_scaling;
        // Same formula as factor_scaling, so both factors hold the same value.
        factor_scaling_team = r_map/TM.MAP_SIZE_HEIGHT;
        R_map_max = 100 * factor_scaling_team;
        R_team_min = TM.R_MIN * factor_scaling_team;

        // The map and the teams get the area below the top strip; the teams receive its height
        // truncated to int.
        map.onInit(width_canvas, height_canvas_noAB , R_map_min, r_map, R_team_max, R_map_max);

        team_left.onInit(TM.TEAM_SIDE_LEFT, width_canvas,  (int) height_canvas_noAB, map, R_team_min);
        team_right.onInit(TM.TEAM_SIDE_RIGHT, width_canvas,  (int) height_canvas_noAB, map, R_team_min);

        // The right team's base time is shorter at every speed, e.g. 90 against 100 ms at speed 0,
        // so it tends to step a little more often than the left team.
        if (pref_team_traveling_speed == 0) {
            pref_value_step_time_left = 100;
            pref_value_step_time_right = 90;
        } else if (pref_team_traveling_speed == 1){
            pref_value_step_time_left = 70;
            pref_value_step_time_right = 60;
        } else if (pref_team_traveling_speed == 2) {
            pref_value_step_time_left = 50;
            pref_value_step_time_right = 45;
        } else if (pref_team_traveling_speed == 3) {
            pref_value_step_time_left = 35;
            pref_value_step_time_right = 30;
        } else {
            pref_value_step_time_left = 25;
            pref_value_step_time_right = 20;
        }

        // First left wait: base plus up to four times base, e.g. 100 to 500 ms at speed 0. Later
        // waits are rolled in onHandle with six times base.
        time_left_step_random = (long) (pref_value_step_time_left + 4 * pref_value_step_time_left * mRandom.nextFloat());

        // time in ms
        time_left_freez_start = System.currentTimeMillis();
        // The first pause lasts 0 to 500 ms and begins 2000 to 6000 ms plus that pause length
        // after now.
        time_left_freez_time = (long)(500*mRandom.nextFloat());
        time_left_freez_start_delay = (long) (2000 + 4000 * mRandom.nextFloat()) + time_left_freez_time;

        // First right wait, e.g. 90 to 450 ms at speed 0.
        time_right_step_random = (long) (pref_value_step_time_right + 4 * pref_value_step_time_right * mRandom.nextFloat());
        /////////prefs

        if (pref_duration == 0) pref_value_map_life_time = TM.MAP_LIFE_TIME_1;
        else if (pref_duration == 1) pref_value_map_life_time = TM.MAP_LIFE_TIME_2;
        else if (pref_duration == 2) pref_value_map_life_time = TM.MAP_LIFE_TIME_3;
        else pref_value_map_life_time = TM.MAP_LIFE_TIME_4;

        // Opacity index to alpha: 0 gives 255, 1 gives 200, any other value 150.
        if (pref_opacity == 0) pref_value_opaciry=255;
        else if (pref_opacity == 1) pref_value_opaciry=200;
        else pref_value_opaciry=150;

        // Frees the previous bitmaps and drops their canvases before new ones load. On the first
        // run every field is still null and the null checks skip them.
        onClean();
        // factor_scaling is passed in, but onBitmapLoad sizes sprites, buffers and masks from the
        // R_map_min field and stretches the background to width_canvas and height_canvas_noAB, so
        // those must already be current.
        onBitmapLoad(res, factor_scaling);

        // The label offsets depend on the loaded label height, so they can be computed only after
        // onBitmapLoad.
        delta_left_x_offset = 20 * factor_scaling;
        delta_left_y_offset = b_lbl_l[0].getHeight() + 10 * factor_scaling;

        delta_right_x_offset = 20 * factor_scaling;
        delta_right_y_offset = b_lbl_l[0].getHeight() + 10  * factor_scaling;

        // Preview tracers start at random points inside the scaled preview image, whose size is
        // known only after onBitmapLoad has created b_preview_mask.
        for (int i =0; i < N_pre; i++) {
            x_pre_cache[i] = mRandom.nextFloat() * b_preview_mask.getWidth();
            y_pre_cache[i] = mRandom.nextFloat() * b_preview_mask.getHeight();
         }

        // Tracer starts are uniform over their mask: [0, R) on a one-cell side and [0, 2R) on a
        // two-cell side, with R = R_map_min. Each start is therefore inside the bounds its retry
        // loop tests.
        for (int i = 0; i < N_map_drawing; i++){
            x_map_drawing_cache11[i] = mRandom.nextFloat() * R_map_min;
            y_map_drawing_cache11[i] = mRandom.nextFloat() * R_map_min;

            x_map_drawing_cache21[i] = mRandom.nextFloat() * 2 * R_map_min;
            y_map_drawing_cache21[i] = mRandom.nextFloat() * R_map_min;

            x_map_drawing_cache12[i] = mRandom.nextFloat() * R_map_min;
            y_map_drawing_cache12[i] = mRandom.nextFloat() * 2 * R_map_min;

            x_map_drawing_cache22[i] =  mRandom.nextFloat() * 2 * R_map_min;
            y_map_drawing_cache22[i] =  mRandom.nextFloat() * 2 * R_map_min;

            x_map_drawing_cache_cross[i] = mRandom.nextFloat() * R_map_min;
            y_map_drawing_cache_cross[i] = mRandom.nextFloat() * R_map_min;

            x_map_drawing_cache_center[i] = mRandom.nextFloat() * 2  * R_map_min;
            y_map_drawing_cache_center[i] = mRandom.nextFloat() * 2  * R_map_min;
        }

        // Puts everything into SLEEP; onHandle moves the map on to RESET on the next frame.
        map.setState(TM.MAP_STATE_SLEEP);
        team_left.setState(TM.TEAM_STATE_SLEEP);
        team_right.setState(TM.TEAM_STATE_SLEEP);

        // Cleared last so that the frame which triggered the reload does not rebuild again on the
        // following frame.
        pref_engine_reinit = false;

    }


		/**
		 * Advances the hunt by one step per frame. The map moves through SLEEP, RESET, PREVIEW,
		 * DRAWING and INITED; while INITED, each team is advanced by its own switch. Footprints go
		 * onto the Canvas passed in, which onDraw supplies as c_back, so they remain on the
		 * background until RESET or the overlay fades them. Most cases only change state, so their
		 * effect shows on the next frame.
		 */
		private void onHandle(Canvas c) {
			switch (map.mState) {

			// Forcing both teams to SLEEP here ends the previous hunt; the map moves to RESET and
			// the actual clearing happens one frame later.
			case TM.MAP_STATE_SLEEP: {
				// Enter on init_game
				team_left.setState(TM.TEAM_STATE_SLEEP);
				team_right.setState(TM.TEAM_STATE_SLEEP);

				map.setState(TM.MAP_STATE_RESET);

				break;
			}
			// Restores the unmarked background over c_back, which erases every footprint, and
			// clears all reveal masks so the next reveal starts from nothing.
			case TM.MAP_STATE_RESET: {
				// Init maps

				map.setState(TM.MAP_STATE_PREVIEW);

				// A new Matrix is the identity, so b_overlay is copied pixel for pixel; both
				// bitmaps have the size width_canvas by height_canvas_noAB.
				c_back.drawBitmap(b_overlay, new Matrix(), null);

				b_preview_mask.eraseColor(Color.TRANSPARENT);

				// Restores the preview stroke step and width to their starting values.
				delta_pre = 1f * factor_scaling;
				width_pre = 15f * factor_scaling;

				// The cross pulse starts again at phase 0, its full size.
				phase_animation_cross = 0f;

				b_map_mask11.eraseColor(Color.TRANSPARENT);
				b_map_mask12.eraseColor(Color.TRANSPARENT);
				b_map_mask21.eraseColor(Color.TRANSPARENT);
				b_map_mask22.eraseColor(Color.TRANSPARENT);
				b_cross_mask.eraseColor(Color.TRANSPARENT);
				b_center_mask.eraseColor(Color.TRANSPARENT);

				// All stage steps and widths restart at factor_scaling, so each new hunt reveals
				// the map with the same growth.
				delta_map_drawing_11 = delta_map_drawing_LR = delta_map_drawing_sides = delta_map_drawing_cross = delta_map_drawing_center = 1f * factor_scaling;

				width_map_drawing_11 = width_map_drawing_LR = width_map_drawing_sides = width_map_drawing_cross = width_map_drawing_center = 1f * factor_scaling;

				break;
			}

			case TM.MAP_STATE_PREVIEW: {
				// Preview map

				long time_preview_elapsed = System.currentTimeMillis() - map.t_preview_start;
				// With the preview off the map goes straight to DRAWING on its first PREVIEW
				// frame; with it on the state holds for MAP_PREVIEW_TIME, measured from
				// map.t_preview_start.
				if (pref_preview_enable) {
					if (time_preview_elapsed >= TM.MAP_PREVIEW_TIME) {
						map.setState(TM.MAP_STATE_DRAWING);
					}
				} else
					map.setState(TM.MAP_STATE_DRAWING);

				break;
			}
			case TM.MAP_STATE_DRAWING: {
				// drawing map

				long time_drawing_elapsed = System.currentTimeMillis()
						- map.t_drawing_start;

				// The length of the drawing phase depends on the reveal style: MAP_DRAWING_DR_TIME
				// for the stroke reveal of type 1 and MAP_DRAWING_TR_TIME for the fade.
				if (pref_map_draw_type == 1) {

					if (time_drawing_elapsed >= TM.MAP_DRAWING_DR_TIME) {
						map.setState(TM.MAP_STATE_INITED);
					}

				} else {

					if (time_drawing_elapsed >= TM.MAP_DRAWING_TR_TIME) {
						map.setState(TM.MAP_STATE_INITED);
					}

				}

				break;
			}

			case TM.MAP_STATE_INITED: {

				// The left team advances only while the right team has not reached FINDING_FIND,
				// which relies on the team state constants being ordered with every searching
				// state below it. The right block below then tests the left state as just updated,
				// so a left find in this frame already stops the right team.
				if (team_right.mState < TM.TEAM_STATE_FINDING_FIND) {

					switch (team_left.mState) {

					// The label starts at the team's previous position, and its 2000 ms fade-in
					// clock starts now.
					case TM.TEAM_STATE_SLEEP: {
						team_left.setState(TM.TEAM_STATE_FINDING_START);

						x_lbl_left = team_left.x_ss_pre;
						y_lbl_left = team_left.y_ss_pre;

						t_lbl_left_init_delay_current = System.currentTimeMillis();

						break;
					}
					case TM.TEAM_STATE_FINDING_START: {
						team_left.setState(TM.TEAM_STATE_FINDING_ANIM);

						// The first dig may start 4000 to 8000 ms after walking began.
						t_dig_start_delay_left = (long) (4000f + 4000f * mRandom
								.nextFloat()); // don't dig at the beginning of go
						break;
					}
					case TM.TEAM_STATE_FINDING_ANIM: {

						// Passes 0 as the last argument of map.onFind; a hit switches the team to
						// FINDING_FIND and starts the treasure fade-in that onCrossDraw uses.
						boolean find = map.onFind(team_left.x_ss, team_left.y_ss, 0f);
						if (find) {
							team_left.setState(TM.TEAM_STATE_FINDING_FIND);
							t_treasure_anim_start = System
									.currentTimeMillis();
						}

						// The battle test runs only when TEAM_FINDING_AFTER_BATTLE_DELAY_TIME has
						// passed since team_left.t_find_anim_start and events are on. The single &
						// evaluates both operands, but onMeet sits inside the if and is called
						// only when both hold. A meeting puts both teams into FINDING_BATTLE and
						// stamps the battle clock.
						if ((System.currentTimeMillis() - team_left.t_find_anim_start >= TM.TEAM_FINDING_AFTER_BATTLE_DELAY_TIME)
								& pref_team_events_enable) {
							boolean meet = team_left.onMeet(team_right.x_ss,
									team_right.y_ss);
							if (meet) {

								team_left
										.setState(TM.TEAM_STATE_FINDING_BATTLE);
								team_right
										.setState(TM.TEAM_STATE_FINDING_BATTLE);
								t_battle_anim_current = System
										.currentTimeMillis();

							}

						}



						// onDig
						if (team_left.mState == TM.TEAM_STATE_FINDING_ANIM) {
							// Only a team that is still walking can start digging. Every later dig
							// delay is 6000 to 10000 ms, measured from
							// team_left.t_find_anim_start, so later digs are spaced further apart
							// than the first one.
							long time_dig_delay_elapsed = System
									.currentTimeMillis()
									- team_left.t_find_anim_start;
							if ((time_dig_delay_elapsed >= t_dig_start_delay_left)
									& pref_team_events_enable) {
								t_dig_start_delay_left = (long) (4000f + 4000f
										* mRandom.nextFloat())
										+ 2000; // don't dig at the beginning of go
								team_left.setState(TM.TEAM_STATE_FINDING_DIG);
							}
						}

						// freez
						long time_step_elapsed = System.currentTimeMillis()
								- team_left.t_find_step_start;

						// Pause handling: once the pause delay has passed, the pause start moves
						// ahead by the current step wait and the wait grows by the pause length.
						// Example: a wait of 200 ms and a pause of 300 ms give a wait of 500 ms;
						// the next delay is rolled with this 300 ms pause, and only then is a new
						// 0 to 500 ms pause rolled.
						long time_left_freez_elapced = System.currentTimeMillis()
								- time_left_freez_start;
						if (time_left_freez_elapced >= time_left_freez_start_delay) {
							time_left_freez_start = System.currentTimeMillis()
									+ time_left_step_random;
							time_left_step_random += time_left_freez_time;

							time_left_freez_start_delay = (long) (4000f * mRandom
									.nextFloat() + 2000f) + time_left_freez_time;
							time_left_freez_time = (long) (500f * mRandom
									.nextFloat());
						}

						// steps
						if (time_step_elapsed >= time_left_step_random) {

							// One step once the wait is over. The deltas below take x_ss minus
							// x_ss_pre after this call, so they describe the move just made.
							team_left.onStep();

							// Next wait: base plus up to six times base, e.g. 100 to 700 ms at
							// speed 0. The label glide takes exactly this long, so the label
							// reaches the new position when the next step is due.
							time_left_step_random = (long) (6 * pref_value_step_time_left
									* mRandom.nextFloat() + pref_value_step_time_left);

							T_lbl_left = time_left_step_random;
							T_lbl_left_step_start = System.currentTimeMillis();

							delta_left_sspre_ss_x = team_left.x_ss
									- team_left.x_ss_pre;
							delta_left_sspre_ss_y = team_left.y_ss
									- team_left.y_ss_pre;

							// Here c is c_back, so the footprint is painted into the background
							// bitmap and persists from frame to frame.
							onLeftTeamStepDraw(c);

						}


						break;
					}

					// Digging lasts TEAM_FINDING_DIG_ANIM_TIME from team_left.t_find_dig_start;
					// then the team walks again.
					case TM.TEAM_STATE_FINDING_DIG: {
						if (System.currentTimeMillis()
								- team_left.t_find_dig_start >= TM.TEAM_FINDING_DIG_ANIM_TIME) {
							team_left.setState(TM.TEAM_STATE_FINDING_ANIM);
						}
						break;
					}
					// Only the left switch ends a battle, and it puts both teams back to walking;
					// the right switch has no battle case and leaves the right team untouched
					// meanwhile.
					case TM.TEAM_STATE_FINDING_BATTLE: {
						if (System.currentTimeMillis()
								- team_left.t_find_battle_start >= TM.TEAM_FINDING_BATTLE_ANIM_TIME) {
							team_left.setState(TM.TEAM_STATE_FINDING_ANIM);
							team_right.setState(TM.TEAM_STATE_FINDING_ANIM);
						}
						break;
					}
					// After the find animation time the team stops; a stopped team sends the map
					// back to SLEEP on the next frame, which starts a new hunt.
					case TM.TEAM_STATE_FINDING_FIND: {
						if (System.currentTimeMillis() - team_left.t_find_find >= TM.TEAM_FINDING_FIND_ANIM_TIME) {
							team_left.setState(TM.TEAM_STATE_STOP);
						}
						break;
					}
					case TM.TEAM_STATE_STOP: {
						map.setState(TM.MAP_STATE_SLEEP);
						break;
					}
					default: {
						break;
					}

					} // end switch team_left state

				} // end if
				// Mirror of the left block, without the battle test and without extra pauses. It
				// runs after the left block, so it sees any left state change made in this frame.
				if (team_left.mState < TM.TEAM_STATE_FINDING_FIND) {
					switch (team_right.mState) {
					case TM.TEAM_STATE_SLEEP: {
						team_right.setState(TM.TEAM_STATE_FINDING_START);

						x_lbl_right = team_right.x_ss_pre;
						y_lbl_right = team_right.y_ss_pre;

						t_lbl_right_init_delay_current = System
								.currentTimeMillis();

						break;
					}
					case TM.TEAM_STATE_FINDING_START: {
						team_right.setState(TM.TEAM_STATE_FINDING_ANIM);

						t_dig_start_delay_right = (long) (4000f + 4000f
								* mRandom.nextFloat()); // don't dig at the
														// beginning of go
						break;
					}
					case TM.TEAM_STATE_FINDING_ANIM: {

						// Passes 0 as the last argument of map.onFind, just as for the left team;
						// either team's find uses the one shared treasure clock.
						boolean find = map.onFind(team_right.x_ss,
								team_right.y_ss, 0f);
						if (find) {
							team_right.setState(TM.TEAM_STATE_FINDING_FIND);
							t_treasure_anim_start = System
									.currentTimeMillis();
						}

						// onDig
						if (team_right.mState == TM.TEAM_STATE_FINDING_ANIM) {
							long time_dig_delay_elapsed = System
									.currentTimeMillis()
									- team_right.t_find_anim_start;
							if ((time_dig_delay_elapsed >= t_dig_start_delay_right)
									& pref_team_events_enable) {
								t_dig_start_delay_right = (long) (4000f + 4000f
										* mRandom.nextFloat())
										+ 2000; // don't dig at the beginning of
												// go
								team_right.setState(TM.TEAM_STATE_FINDING_DIG);
							}
						}

						// steps
						long time_step_elapsed = System.currentTimeMillis()
								- team_right.t_find_step_start;
						// The right team steps as soon as its wait is over, with no pause logic in
						// between.
						if (time_step_elapsed >= time_right_step_random) {

							team_right.onStep();

							// Next right wait, e.g. 90 to 630 ms at speed 0, reused as the right
							// label glide time.
							time_right_step_random = (long) (6 * pref_value_step_time_right
									* mRandom.nextFloat() + pref_value_step_time_right);

							T_lbl_right = time_right_step_random;
							T_lbl_right_step_start = System
									.currentTimeMillis();

							delta_right_sspre_ss_x = team_right.x_ss
									- team_right.x_ss_pre;
							delta_right_sspre_ss_y = team_right.y_ss
									- team_right.y_ss_pre;

							// Paints the right footprint into c_back, just as the left block does.
							onRightTeamStepDraw(c);

						}
						break;
					}
					case TM.TEAM_STATE_FINDING_DIG: {
						if (System.currentTimeMillis()
								- team_right.t_find_dig_start >= TM.TEAM_FINDING_DIG_ANIM_TIME) {
							team_right.setState(TM.TEAM_STATE_FINDING_ANIM);
						}
						break;
					}
					case TM.TEAM_STATE_FINDING_FIND: {
						if (System.currentTimeMillis() - team_right.t_find_find >= TM.TEAM_FINDING_FIND_ANIM_TIME) {
							team_right.setState(TM.TEAM_STATE_STOP);
						}
						break;
					}
					case TM.TEAM_STATE_STOP: {
						map.setState(TM.MAP_STATE_SLEEP);
						break;
					}
					default: {
						break;
					}

					} // end switch team_right state
				} // end if


				// The lifetime test runs on every INITED frame after both team switches, and the
				// single & operators evaluate all three conditions. A hunt older than
				// pref_value_map_life_time restarts, unless a team is showing its find, in which
				// case it waits for that animation.
				long time_elapsed = (System.currentTimeMillis() - map.t_start);

				// When the map lifetime is over and neither team is showing
				// its find, the map and both teams are reset
				boolean state;
				state = ((time_elapsed >= pref_value_map_life_time) & ((team_left.mState != TM.TEAM_STATE_FINDING_FIND) & (team_right.mState != TM.TEAM_STATE_FINDING_FIND)));

				if (state) {
					map.setState(TM.MAP_STATE_SLEEP);

					team_left.setState(TM.TEAM_STATE_SLEEP);
					team_right.setState(TM.TEAM_STATE_SLEEP);

				}

				break;
			}
			default: {
				break;
			}
			} // end switch map state
		}


        // Reveals the map piece by piece: random strokes grow on each mask and are cut out of the item bitmaps.
        private void onMapInitDrawingDraw2(Canvas c) {

            // Does nothing outside DRAWING, so onDraw can call it on every frame.
            if (map.mState == TM.MAP_STATE_DRAWING) {

                // Stages by elapsed ms: corners 0 to 3000, water and mountain 1500 to 4500, cross
                // 3000 to 6000, small pieces and center 4500 to 7500. Inside its window a stage
                // grows its mask and draws masked copies; after the window its pieces are drawn
                // whole; before the window, not at all.
                t_map_init_elapsed = System.currentTimeMillis() - map.t_drawing_start;

                if (t_map_init_elapsed <= 3000) {

                    // Stroke width and step grow once per frame, not per millisecond, so a faster
                    // frame rate uncovers more within the same window.
                    width_map_drawing_LR = width_map_drawing_LR + 1.5f * factor_scaling;
                    delta_map_drawing_LR = delta_map_drawing_LR + 0.22f * factor_scaling;

                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_LR);

                    // Each tracer moves by a random offset smaller than the step on each axis, and
                    // offsets that leave the 2R by 2R corner mask are rolled again. The current
                    // tip is always inside, so short offsets always qualify and the loop ends.
                    for (int i = 0; i < N_map_drawing; i++) {

                        float cur_x_0 = x_map_drawing_cache22[i];
                        float cur_y_0 = y_map_drawing_cache22[i];
                        float cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_LR);
                        float cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_LR);
                        while (!onConvergMapDrawing22(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_LR);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_LR);
                        }

                        x_map_drawing_cache22[i] = cur_x_M;
                        y_map_drawing_cache22[i] = cur_y_M;

                        // nextInt() % 256 lies between -255 and 255, so its absolute value is an
                        // alpha of 0 to 255. Strokes of varying alpha overlap into the uneven,
                        // inked look of the reveal.
                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        // The segment runs from the old tip to the new one, so each tracer draws
                        // one continuous random path that the mask keeps.
                        c_map_mask22.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                    }

                    // For each piece: clear the buffer, copy frame 0 into it, then draw the mask
                    // with DST_IN so only stroked pixels survive, and draw the result at the
                    // piece's map position below the strip. Frame 0 is used because the reveal
                    // does not animate.
                    b_LU_out.eraseColor(0);
                    c_LU_out.drawBitmap(b_LU[0], new Matrix(), null);
                    c_LU_out.drawBitmap(b_map_mask22, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_LU_out, map.x_LU, map.y_LU + offset_AB, pref_value_opaciry);

                    b_LD_out.eraseColor(0);
                    c_LD_out.drawBitmap(b_LD[0], new Matrix(), null);
                    c_LD_out.drawBitmap(b_map_mask22, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_LD_out, map.x_LD, map.y_LD + offset_AB, pref_value_opaciry);

                    b_RU_out.eraseColor(0);
                    c_RU_out.drawBitmap(b_RU[0], new Matrix(), null);
                    c_RU_out.drawBitmap(b_map_mask22, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_RU_out, map.x_RU, map.y_RU + offset_AB, pref_value_opaciry);

                    b_RD_out.eraseColor(0);
                    c_RD_out.drawBitmap(b_RD[0], new Matrix(), null);
                    c_RD_out.drawBitmap(b_map_mask22, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_RD_out, map.x_RD, map.y_RD + offset_AB, pref_value_opaciry);

                } else {

                    // After 3000 ms the corners are drawn whole and animate through the shared
                    // frame index.
                    onMapItemDraw(c, b_LU, map.x_LU, map.y_LU + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_LD, map.x_LD, map.y_LD + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_RU, map.x_RU, map.y_RU + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_RD, map.x_RD, map.y_RD + offset_AB, pref_animation_enable, pref_value_opaciry);
                }

                // The tall water pieces use the 12 mask, while water_u and the mountain use the
                // wide 21 mask; both masks grow with this stage's step and width.
                if ((t_map_init_elapsed >= 1500) & (t_map_init_elapsed <= 4500)) {

                    width_map_drawing_sides = width_map_drawing_sides + 1.5f * factor_scaling;
                    delta_map_drawing_sides = delta_map_drawing_sides + 0.22f * factor_scaling;

                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_sides);

                    for (int i = 0; i < N_map_drawing; i++) {

                        float cur_x_0 = x_map_drawing_cache21[i];
                        float cur_y_0 = y_map_drawing_cache21[i];
                        float cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        float cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        while (!onConvergMapDrawing21(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_sides);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        }

                        x_map_drawing_cache21[i] = cur_x_M;
                        y_map_drawing_cache21[i] = cur_y_M;

                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_map_mask21.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                        cur_x_0 = x_map_drawing_cache12[i];
                        cur_y_0 = y_map_drawing_cache12[i];
                        cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        while (!onConvergMapDrawing12(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_sides);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_sides);
                        }

                        x_map_drawing_cache12[i] = cur_x_M;
                        y_map_drawing_cache12[i] = cur_y_M;

                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_map_mask12.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                    }

                    b_water_a_l_out.eraseColor(0);
                    c_water_a_l_out.drawBitmap(b_water_a_l[0], new Matrix(), null);
                    c_water_a_l_out.drawBitmap(b_map_mask12, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_water_a_l_out, map.x_water_a_l, map.y_water_a_l + offset_AB, pref_value_opaciry);

                    b_water_a_r_out.eraseColor(0);
                    c_water_a_r_out.drawBitmap(b_water_a_r[0], new Matrix(), null);
                    c_water_a_r_out.drawBitmap(b_map_mask12, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_water_a_r_out, map.x_water_a_r, map.y_water_a_r + offset_AB, pref_value_opaciry);

                    // The extra water piece exists only in portrait, as in onMapDraw.
                    if (isPortret) {

                        b_water_l_out.eraseColor(0);
                        c_water_l_out.drawBitmap(b_water_l[0], new Matrix(), null);
                        c_water_l_out.drawBitmap(b_map_mask12, new Matrix(), p_PD);

                        onMapItemSingleDraw(c, b_water_l_out, map.x_water_l, map.y_water_l + offset_AB, pref_value_opaciry);
                    }

                    b_water_u_out.eraseColor(0);
                    c_water_u_out.drawBitmap(b_water_u[0], new Matrix(), null);
                    c_water_u_out.drawBitmap(b_map_mask21, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_water_u_out, map.x_water_u, map.y_water_u + offset_AB, pref_value_opaciry);

                    b_mount_out.eraseColor(0);
                    c_mount_out.drawBitmap(b_mount[0], new Matrix(), null);
                    c_mount_out.drawBitmap(b_map_mask21, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_mount_out, map.x_mount, map.y_mount + offset_AB, pref_value_opaciry);

                } else if (t_map_init_elapsed >= 1500) {

                    // After 4500 ms the water and mountain pieces are drawn whole.
                    onMapItemDraw(c, b_water_a_l, map.x_water_a_l, map.y_water_a_l + offset_AB, pref_animation_enable, pref_value_opaciry);
                    if (isPortret) {
                        onMapItemDraw(c, b_water_l, map.x_water_l, map.y_water_l + offset_AB, pref_animation_enable, pref_value_opaciry);
                    }
                    onMapItemDraw(c, b_water_a_r, map.x_water_a_r, map.y_water_a_r + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_water_u, map.x_water_u, map.y_water_u + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_mount, map.x_mount, map.y_mount + offset_AB, pref_animation_enable, pref_value_opaciry);
                }

                // Cross stage: strokes go into the cross's own one-cell mask and are applied to
                // b_cross_src. The result is drawn at alpha 255, not at the opacity setting,
                // centred on map.x_cross and map.y_cross.
                if ((t_map_init_elapsed >= 3000) & (t_map_init_elapsed <= 6000)) {

                    width_map_drawing_cross = width_map_drawing_cross + 0.7f * factor_scaling;
                    delta_map_drawing_cross = delta_map_drawing_cross + 0.22f * factor_scaling;

                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_cross);

                    for (int i = 0; i < N_map_drawing; i++) {

                        float cur_x_0 = x_map_drawing_cache_cross[i];
                        float cur_y_0 = y_map_drawing_cache_cross[i];
                        float cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_cross);
                        float cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_cross);
                        while (!onConvergMapDrawing11(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_cross);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_cross);
                        }

                        x_map_drawing_cache_cross[i] = cur_x_M;
                        y_map_drawing_cache_cross[i] = cur_y_M;

                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_cross_mask.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                        b_cross_out.eraseColor(0);
                        c_cross_out.drawBitmap(b_cross_src, new Matrix(), null);
                        c_cross_out.drawBitmap(b_cross_mask, new Matrix(), p_PD);
                        onMapItemSingleDraw(c, b_cross_out, map.x_cross - b_cross.getWidth() / 2.0f, map.y_cross - b_cross.getHeight() / 2.0f + offset_AB, 255);

                    }

                } else if (t_map_init_elapsed >= 3000) {

                    // After the window the plain b_cross is drawn centred; from INITED onward
                    // onCrossDraw draws it instead.
                    onMapItemSingleDraw(c, b_cross, map.x_cross - b_cross.getWidth() / 2.0f, map.y_cross - b_cross.getHeight() / 2.0f + offset_AB, 255);

                }

                // Small-piece stage: one mask serves palms, fire, blot, stones, cave, stonehenge
                // and both objects, so all of them are uncovered with the same stroke pattern.
                if ((t_map_init_elapsed >= 4500) & (t_map_init_elapsed <= 7500)) {

                    width_map_drawing_11 = width_map_drawing_11 + 1.5f * factor_scaling;
                    delta_map_drawing_11 = delta_map_drawing_11 + 0.22f * factor_scaling;

                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_11);

                    for (int i = 0; i < N_map_drawing; i++) {

                        float cur_x_0 = x_map_drawing_cache11[i];
                        float cur_y_0 = y_map_drawing_cache11[i];
                        float cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_11);
                        float cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_11);
                        while (!onConvergMapDrawing22(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_11);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_11);
                        }

                        x_map_drawing_cache11[i] = cur_x_M;
                        y_map_drawing_cache11[i] = cur_y_M;

                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_map_mask11.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                    }

                    b_fire_out.eraseColor(0);
                    c_fire_out.drawBitmap(b_fire[0], new Matrix(), null);
                    c_fire_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_fire_out, map.x_fire, map.y_fire + offset_AB, pref_value_opaciry);

                    b_palm_u_out.eraseColor(0);
                    c_palm_u_out.drawBitmap(b_palm_u[0], new Matrix(), null);
                    c_palm_u_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_palm_u_out, map.x_palm_u, map.y_palm_u + offset_AB, pref_value_opaciry);

                    b_palm_d_out.eraseColor(0);
                    c_palm_d_out.drawBitmap(b_palm_d[0], new Matrix(), null);
                    c_palm_d_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_palm_d_out, map.x_palm_d, map.y_palm_d + offset_AB, pref_value_opaciry);

                    b_blot_out.eraseColor(0);
                    c_blot_out.drawBitmap(b_blot, new Matrix(), null);
                    c_blot_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_blot_out, map.x_blot, map.y_blot + offset_AB, pref_value_opaciry);

                    b_stones_out.eraseColor(0);
                    c_stones_out.drawBitmap(b_stones, new Matrix(), null);
                    c_stones_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_stones_out, map.x_stones, map.y_stones + offset_AB, pref_value_opaciry);

                    b_cave_out.eraseColor(0);
                    c_cave_out.drawBitmap(b_cave[0], new Matrix(), null);
                    c_cave_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_cave_out, map.x_cave, map.y_cave + offset_AB, pref_value_opaciry);

                    b_stonehenge_out.eraseColor(0);
                    c_stonehenge_out.drawBitmap(b_stonehenge[0], new Matrix(), null);
                    c_stonehenge_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_stonehenge_out, map.x_stonehenge, map.y_stonehenge + offset_AB, pref_value_opaciry);

                    b_object1_out.eraseColor(0);
                    c_object1_out.drawBitmap(b_object1[0], new Matrix(), null);
                    c_object1_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_object1_out, map.x_object1, map.y_object1 + offset_AB, pref_value_opaciry);

                    b_object2_out.eraseColor(0);
                    c_object2_out.drawBitmap(b_object2[0], new Matrix(), null);
                    c_object2_out.drawBitmap(b_map_mask11, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_object2_out, map.x_object2, map.y_object2 + offset_AB, pref_value_opaciry);

                } else if (t_map_init_elapsed >= 4500) {

                    onMapItemDraw(c, b_palm_u, map.x_palm_u, map.y_palm_u + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_palm_d, map.x_palm_d, map.y_palm_d + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemSingleDraw(c, b_blot, map.x_blot, map.y_blot + offset_AB, pref_value_opaciry);
                    onMapItemDraw(c, b_fire, map.x_fire, map.y_fire + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemSingleDraw(c, b_stones, map.x_stones, map.y_stones + offset_AB, pref_value_opaciry);
                    onMapItemDraw(c, b_cave, map.x_cave, map.y_cave + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_stonehenge, map.x_stonehenge, map.y_stonehenge + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_object1, map.x_object1, map.y_object1 + offset_AB, pref_animation_enable, pref_value_opaciry);
                    onMapItemDraw(c, b_object2, map.x_object2, map.y_object2 + offset_AB, pref_animation_enable, pref_value_opaciry);
                }

                // The center stage shares the window of the small pieces but grows its own
                // two-cell mask.
                if ((t_map_init_elapsed >= 4500) & (t_map_init_elapsed <= 7500)) {

                    width_map_drawing_center = width_map_drawing_center + 1.5f * factor_scaling;
                    delta_map_drawing_center = delta_map_drawing_center + 0.22f * factor_scaling;

                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_center);

                    for (int i = 0; i < N_map_drawing; i++) {

                        float cur_x_0 = x_map_drawing_cache_center[i];
                        float cur_y_0 = y_map_drawing_cache_center[i];
                        float cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_center);
                        float cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_center);
                        while (!onConvergMapDrawing22(cur_x_M, cur_y_M)) {

                            cur_x_M = cur_x_0 + onCoorMapDrawing(delta_map_drawing_center);
                            cur_y_M = cur_y_0 + onCoorMapDrawing(delta_map_drawing_center);
                        }

                        x_map_drawing_cache_center[i] = cur_x_M;
                        y_map_drawing_cache_center[i] = cur_y_M;

                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));

                        c_center_mask.drawLine(cur_x_0, cur_y_0, cur_x_M, cur_y_M, p_map_drawing_mask);

                    }

                    b_center_out.eraseColor(0);
                    c_center_out.drawBitmap(b_center[0], new Matrix(), null);
                    c_center_out.drawBitmap(b_center_mask, new Matrix(), p_PD);

                    onMapItemSingleDraw(c, b_center_out, map.x_center, map.y_center + offset_AB, pref_value_opaciry);

                } else if (t_map_init_elapsed >= 4500) {

                    // After 4500 ms the center is drawn whole.
                    onMapItemDraw(c, b_center, map.x_center, map.y_center + offset_AB, pref_animation_enable, pref_value_opaciry);
                }
            }
        }


        /**
         * Reveal that grows all four shared masks together on every DRAWING frame with the _11
         * step and width, and then draws every piece masked. It has no stages, masks b_cross with
         * the one-cell mask and b_center with the shared two-cell mask, and returns at once in the
         * earlier map states.
         */
        private void onMapInitDrawingDraw(Canvas mCanvas){
            switch (map.mState){
                case TM.MAP_STATE_SLEEP:
                case TM.MAP_STATE_RESET:
                case TM.MAP_STATE_PREVIEW:{
                    break;
                }
                case TM.MAP_STATE_DRAWING: {

                    float tracer_x;
                    float tracer_y;
                    float x_cache;
                    float y_cache;
                    t_map_init_elapsed = System.currentTimeMillis() - map.t_drawing_start;

                    // Growth here adds a fixed 1.5 px of width and 0.22 px of step per frame,
                    // independent of factor_scaling.
                    width_map_drawing_11 += 1.5F;
                    delta_map_drawing_11 += 0.22F;
                    p_map_drawing_mask.setStrokeWidth(width_map_drawing_11);
                    // - -  draw map Part A - -
                    for (int i = 0; i < N_map_drawing; i++) {
                        //draw Part 1

                        tracer_x = x_map_drawing_cache11[i];
                        tracer_y = y_map_drawing_cache11[i];
                        x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                        y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);

                        // Each retry loop keeps the new tip inside the shape of the mask its array
                        // belongs to: 11, 21, 12 or 22.
                        while(!onConvergMapDrawing11(x_cache,y_cache)){
                            x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                            y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        }
                        x_map_drawing_cache11[i] = x_cache;
                        y_map_drawing_cache11[i] = y_cache;
                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));
                        c_map_mask11.drawLine(tracer_x, tracer_y, x_cache, y_cache, p_map_drawing_mask);

                        tracer_x = x_map_drawing_cache21[i];
                        tracer_y = y_map_drawing_cache21[i];
                        x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                        y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        while(!onConvergMapDrawing21(x_cache,y_cache)){
                            x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                            y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        }
                        x_map_drawing_cache21[i] = x_cache;
                        y_map_drawing_cache21[i] = y_cache;
                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));
                        c_map_mask21.drawLine(tracer_x, tracer_y, x_cache, y_cache, p_map_drawing_mask);

                        //draw Part 2

                        tracer_x = x_map_drawing_cache12[i];
                        tracer_y = y_map_drawing_cache12[i];
                        x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                        y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        while(!onConvergMapDrawing12(x_cache,y_cache)){
                            x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                            y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        }
                        x_map_drawing_cache12[i] = x_cache;
                        y_map_drawing_cache12[i] = y_cache;
                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));
                        c_map_mask12.drawLine(tracer_x, tracer_y, x_cache, y_cache, p_map_drawing_mask);

                        tracer_x = x_map_drawing_cache22[i];
                        tracer_y = y_map_drawing_cache22[i];
                        x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                        y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        while(!onConvergMapDrawing22(x_cache,y_cache)){
                            x_cache = tracer_x + onCoorMapDrawing(delta_map_drawing_11);
                            y_cache = tracer_y + onCoorMapDrawing(delta_map_drawing_11);
                        }
                        x_map_drawing_cache22[i] = x_cache;
                        y_map_drawing_cache22[i] = y_cache;
                        p_map_drawing_mask.setAlpha(Math.abs(mRandom.nextInt() % 256));
                        c_map_mask22.drawLine(tracer_x, tracer_y, x_cache, y_cache, p_map_drawing_mask);
                    }
                    b_fire_out.eraseColor(0);
                    c_fire_out.drawBitmap(b_fire[0],new Matrix(),null);
                    c_fire_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_fire_out,map.x_fire,map.y_fire + offset_AB, pref_value_opaciry);

                    b_water_a_l_out.eraseColor(0);
                    c_water_a_l_out.drawBitmap(b_water_a_l[0],new Matrix(),null);
                    c_water_a_l_out.drawBitmap(b_map_mask12,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_water_a_l_out,map.x_water_a_l,map.y_water_a_l + offset_AB, pref_value_opaciry);

                    b_water_a_r_out.eraseColor(0);
                    c_water_a_r_out.drawBitmap(b_water_a_r[0],new Matrix(),null);
                    c_water_a_r_out.drawBitmap(b_map_mask12,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_water_a_r_out,map.x_water_a_r,map.y_water_a_r + offset_AB, pref_value_opaciry);

                    if(isPortret) {
                        b_water_l_out.eraseColor(0);
                        c_water_l_out.drawBitmap(b_water_l[0],new Matrix(),null);
                        c_water_l_out.drawBitmap(b_map_mask12,new Matrix(),p_PD);
                        onMapItemSingleDraw(mCanvas,b_water_l_out,map.x_water_l,map.y_water_l + offset_AB, pref_value_opaciry);
                    }

                    b_water_u_out.eraseColor(0);
                    c_water_u_out.drawBitmap(b_water_u[0],new Matrix(),null);
                    c_water_u_out.drawBitmap(b_map_mask21,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_water_u_out,map.x_water_u,map.y_water_u + offset_AB, pref_value_opaciry);

                    b_mount_out.eraseColor(0);
                    c_mount_out.drawBitmap(b_mount[0],new Matrix(),null);
                    c_mount_out.drawBitmap(b_map_mask21,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_mount_out,map.x_mount,map.y_mount + offset_AB, pref_value_opaciry);

                    b_palm_u_out.eraseColor(0);
                    c_palm_u_out.drawBitmap(b_palm_u[0],new Matrix(),null);
                    c_palm_u_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_palm_u_out,map.x_palm_u,map.y_palm_u + offset_AB, pref_value_opaciry);

                    b_palm_d_out.eraseColor(0);
                    c_palm_d_out.drawBitmap(b_palm_d[0],new Matrix(),null);
                    c_palm_d_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_palm_d_out,map.x_palm_d,map.y_palm_d + offset_AB, pref_value_opaciry);

                    b_blot_out.eraseColor(0);
                    c_blot_out.drawBitmap(b_blot,new Matrix(),null);
                    c_blot_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_blot_out,map.x_blot,map.y_blot + offset_AB, pref_value_opaciry);

                    b_stones_out.eraseColor(0);
                    c_stones_out.drawBitmap(b_stones,new Matrix(),null);
                    c_stones_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_stones_out,map.x_stones,map.y_stones + offset_AB, pref_value_opaciry);

                    b_cave_out.eraseColor(0);
                    c_cave_out.drawBitmap(b_cave[0],new Matrix(),null);
                    c_cave_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_cave_out,map.x_cave,map.y_cave + offset_AB, pref_value_opaciry);

                    b_stonehenge_out.eraseColor(0);
                    c_stonehenge_out.drawBitmap(b_stonehenge[0],new Matrix(),null);
                    c_stonehenge_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_stonehenge_out,map.x_stonehenge,map.y_stonehenge + offset_AB, pref_value_opaciry);

                    b_center_out.eraseColor(0);
                    c_center_out.drawBitmap(b_center[0],new Matrix(),null);
                    // The center uses the shared two-cell mask here, so it uncovers in the same
                    // pattern as the corners.
                    c_center_out.drawBitmap(b_map_mask22,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_center_out,map.x_center,map.y_center + offset_AB, pref_value_opaciry);

                    b_object1_out.eraseColor(0);
                    c_object1_out.drawBitmap(b_object1[0],new Matrix(),null);
                    c_object1_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_object1_out,map.x_object1,map.y_object1 + offset_AB, pref_value_opaciry);

                    b_object2_out.eraseColor(0);
                    c_object2_out.drawBitmap(b_object2[0],new Matrix(),null);
                    c_object2_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_object2_out,map.x_object2,map.y_object2 + offset_AB, pref_value_opaciry);

                    b_cross_out.eraseColor(0);
                    // The cross is built from b_cross with the one-cell mask and drawn at the
                    // opacity setting here.
                    c_cross_out.drawBitmap(b_cross,new Matrix(),null);
                    c_cross_out.drawBitmap(b_map_mask11,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_cross_out,map.x_cross - (float)b_cross.getWidth()/2.0F,map.y_cross - (float)b_cross.getHeight()/2.0F + offset_AB, pref_value_opaciry);

                    b_LU_out.eraseColor(0);
                    c_LU_out.drawBitmap(b_LU[0],new Matrix(),null);
                    c_LU_out.drawBitmap(b_map_mask22,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_LU_out,map.x_LU,map.y_LU + offset_AB, pref_value_opaciry);

                    b_LD_out.eraseColor(0);
                    c_LD_out.drawBitmap(b_LD[0],new Matrix(),null);
                    c_LD_out.drawBitmap(b_map_mask22,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_LD_out,map.x_LD,map.y_LD + offset_AB, pref_value_opaciry);

                    b_RU_out.eraseColor(0);
                    c_RU_out.drawBitmap(b_RU[0],new Matrix(),null);
                    c_RU_out.drawBitmap(b_map_mask22,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_RU_out,map.x_RU,map.y_RU + offset_AB, pref_value_opaciry);

                    b_RD_out.eraseColor(0);
                    c_RD_out.drawBitmap(b_RD[0],new Matrix(),null);
                    c_RD_out.drawBitmap(b_map_mask22,new Matrix(),p_PD);
                    onMapItemSingleDraw(mCanvas,b_RD_out,map.x_RD,map.y_RD + offset_AB, pref_value_opaciry);
                    break;
                }
            }
        }

				
		// draws the fully shown map (state 4 and later)
		private void onMapDraw(Canvas c)
		{
			// Draws every map piece whole from INITED on, and in any state numbered above it, in a
			// fixed order: palms, blot, fire, water, mountain, stones, cave, stonehenge, center,
			// objects, corners. Later pieces cover earlier ones where they overlap, and all
			// animated pieces share i_animation.
			if(map.mState >= TM.MAP_STATE_INITED)
			{
				onMapItemDraw(c, b_palm_u, map.x_palm_u, map.y_palm_u + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_palm_d, map.x_palm_d, map.y_palm_d + offset_AB, pref_animation_enable, pref_value_opaciry);
				
				onMapItemSingleDraw(c, b_blot, map.x_blot, map.y_blot + offset_AB, pref_value_opaciry);
												
				onMapItemDraw(c, b_fire, map.x_fire, map.y_fire + offset_AB, pref_animation_enable, pref_value_opaciry);				
								
				onMapItemDraw(c, b_water_a_l, map.x_water_a_l, map.y_water_a_l + offset_AB, pref_animation_enable, pref_value_opaciry);
				if(isPortret)
				{
					onMapItemDraw(c, b_water_l, map.x_water_l, map.y_water_l + offset_AB, pref_animation_enable, pref_value_opaciry);
				}
				onMapItemDraw(c, b_water_a_r, map.x_water_a_r, map.y_water_a_r + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_water_u, map.x_water_u, map.y_water_u + offset_AB, pref_animation_enable, pref_value_opaciry);				
				onMapItemDraw(c, b_mount, map.x_mount, map.y_mount + offset_AB, pref_animation_enable, pref_value_opaciry);
				
				onMapItemSingleDraw(c, b_stones, map.x_stones, map.y_stones + offset_AB, pref_value_opaciry);				
				
				onMapItemDraw(c, b_cave, map.x_cave, map.y_cave + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_stonehenge, map.x_stonehenge, map.y_stonehenge + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_center, map.x_center, map.y_center + offset_AB, pref_animation_enable, pref_value_opaciry);
				
				onMapItemDraw(c, b_object1, map.x_object1, map.y_object1 + offset_AB, pref_animation_enable, pref_value_opaciry);				
				onMapItemDraw(c, b_object2, map.x_object2, map.y_object2 + offset_AB, pref_animation_enable, pref_value_opaciry);				
								
				onMapItemDraw(c, b_LU, map.x_LU, map.y_LU + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_LD, map.x_LD, map.y_LD + offset_AB, pref_animation_enable, pref_value_opaciry);
				
				onMapItemDraw(c, b_RU, map.x_RU, map.y_RU + offset_AB, pref_animation_enable, pref_value_opaciry);
				onMapItemDraw(c, b_RD, map.x_RD, map.y_RD + offset_AB, pref_animation_enable, pref_value_opaciry);				
			}
		}
		
		// fades the map items in one after another while the map is initialising (state 3)
		private void onMapInitDraw(Canvas c) {
			int alpha_temp;
			int alpha_item;
			// Fade reveal, used when pref_map_draw_type is not 1. alpha_item rises by 255 every
			// 2500 ms, and each piece subtracts a further 20, so pieces appear one after another.
			// At 1000 ms alpha_item is 102, giving the first corner 82, the second 62, and the
			// first water piece, with offset 100, only 2.
			if(map.mState == TM.MAP_STATE_DRAWING){
				
				t_map_init_elapsed = System.currentTimeMillis() - map.t_drawing_start;
				// Each piece is clamped between 0 and the opacity ceiling. With ceiling 200, the
				// last piece, offset 400, reaches its full value at alpha_item 600, about 5882 ms
				// into the phase.
				alpha_item = (int) (t_map_init_elapsed / 2500.0F * 255.0F);
				
				alpha_temp = alpha_item - 20;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_LU, map.x_LU, map.y_LU + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 40;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_LD, map.x_LD, map.y_LD + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 60;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_RU, map.x_RU, map.y_RU + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 80;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_RD, map.x_RD, map.y_RD + offset_AB, pref_animation_enable, alpha_temp);				
								
				alpha_temp = alpha_item - 100;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_water_a_l, map.x_water_a_l, map.y_water_a_l + offset_AB, pref_animation_enable, alpha_temp);
				
				// In landscape this water piece is skipped, but its offset of 120 stays reserved,
				// so the later pieces keep their delays.
				if(isPortret)
				{
					alpha_temp = alpha_item - 120;
					if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
					if(alpha_temp < 0) alpha_temp = 0;
					onMapItemDraw(c, b_water_l, map.x_water_l, map.y_water_l + offset_AB, pref_animation_enable, alpha_temp);
				}
				
				alpha_temp = alpha_item - 140;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_water_a_r, map.x_water_a_r, map.y_water_a_r + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 160;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_water_u, map.x_water_u, map.y_water_u + offset_AB, pref_animation_enable, alpha_temp);				
				
				alpha_temp = alpha_item - 180;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_mount, map.x_mount, map.y_mount + offset_AB, pref_animation_enable, alpha_temp);
				
				
				// The cross is clamped to 255 instead of the opacity ceiling, so it can end up
				// more opaque than the other pieces.
				alpha_temp = alpha_item - 200;
				if(alpha_temp > 255) alpha_temp = 255;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemSingleDraw(c, b_cross, map.x_cross - b_cross.getWidth() / 2f,
						map.y_cross - b_cross.getHeight() / 2f + offset_AB, alpha_temp);
				
				
				alpha_temp = alpha_item - 220;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_palm_u, map.x_palm_u, map.y_palm_u + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 240;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemDraw(c, b_palm_d, map.x_palm_d, map.y_palm_d + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 260;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;
				onMapItemSingleDraw(c, b_blot, map.x_blot, map.y_blot + offset_AB, alpha_temp);				
				
				alpha_temp = alpha_item - 280;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_fire, map.x_fire, map.y_fire + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 300;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemSingleDraw(c, b_stones, map.x_stones, map.y_stones + offset_AB, alpha_temp);
				
				alpha_temp = alpha_item - 320;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_cave, map.x_cave, map.y_cave + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 340;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_stonehenge, map.x_stonehenge, map.y_stonehenge + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 360;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_object1, map.x_object1, map.y_object1 + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 380;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_object2, map.x_object2, map.y_object2 + offset_AB, pref_animation_enable, alpha_temp);
				
				alpha_temp = alpha_item - 400;
				if(alpha_temp > pref_value_opaciry) alpha_temp = pref_value_opaciry;
				if(alpha_temp < 0) alpha_temp = 0;				
				onMapItemDraw(c, b_center, map.x_center, map.y_center + offset_AB, pref_animation_enable, alpha_temp);
								
			}
		}

		/**
		 * Draws one footprint at the left team's current position. getSigma is converted from
		 * radians to degrees and reduced by 90, e.g. pi/2 gives 0. The matrix first rotates the
		 * print about its own centre and then translates that centre onto x_ss, y_ss. No offset_AB
		 * is added, because the target is c_back, whose bitmap onDraw already places below the
		 * strip.
		 */
		private void onLeftTeamStepDraw(Canvas c){			
			int left_step_side;
			float sigma;
			if(team_left.mState == TM.TEAM_STATE_FINDING_ANIM){
				left_step_side = team_left.getStepSide();
				sigma = (float) (team_left.getSigma() * 180 / Math.PI) - 90;
				// The print is drawn at the opacity ceiling and then stays in b_back until RESET
				// or the overlay fades it.
				p_steps.setAlpha(pref_value_opaciry);				
				// Any step side other than TEAM_STEP_SIDE_LEFT gets the right print.
				if(left_step_side == TM.TEAM_STEP_SIDE_LEFT){
					//left
					
					Matrix mRotL = new Matrix();
					float x_translate = team_left.x_ss - b_step_l.getWidth() / 2f;
					float y_translate = team_left.y_ss - b_step_l.getHeight() / 2f;
					mRotL.setRotate(sigma, b_step_l.getWidth() / 2f, b_step_l.getHeight() / 2f);
					mRotL.postTranslate(x_translate, y_translate);
					c.drawBitmap(b_step_l, mRotL, p_steps);
				}
				else{
					//right
					Matrix mRotL = new Matrix();
					float x_translate = team_left.x_ss - b_step_r.getWidth() / 2f;
					float y_translate = team_left.y_ss - b_step_r.getHeight() / 2f;
					mRotL.setRotate(sigma, b_step_r.getWidth() / 2f, b_step_r.getHeight() / 2f);
					mRotL.postTranslate(x_translate, y_translate);
					c.drawBitmap(b_step_r, mRotL, p_steps);								
				}
			}
		}

		/**
		 * Runs only while the map is INITED. The pulse factor is 0.9 + 0.1 * cos(phase), so the
		 * cross is full size at 0 degrees and smallest at 180. The destination rectangle is
		 * centred on the cross, so it shrinks toward its centre rather than toward a corner.
		 */
		private void onCrossDraw(Canvas c)
		    {
		    	
		    	if (map.mState==TM.MAP_STATE_INITED) {
		    		
		    		// pulsing scale between 0.8 and 1.0
		    		float factor_scaling_cross=(float) (0.9F+0.1F*Math.cos(phase_animation_cross*Math.PI/180));
		    				
		    		int mLeftSrc = 0;
		    		int mTopSrc = 0 ;
		    		int mRightSrc = b_cross.getWidth();
		    		int mBottomSrc = b_cross.getHeight();
		    		
		    		float mLeftDst=map.x_cross-(float)(b_cross.getWidth())*factor_scaling_cross/2;
		    		float mTopDst=map.y_cross-(float)(b_cross.getHeight())*factor_scaling_cross/2+offset_AB;
		    		float mRightDst=map.x_cross+(float)(b_cross.getWidth())*factor_scaling_cross/2;
		    		float mBottomDst=map.y_cross+(float)(b_cross.getHeight())*factor_scaling_cross/2+offset_AB;
		    		 
		    		// The source rectangle covers the whole bitmap; drawing it into the scaled
		    		// RectF is what resizes it.
		    		Rect mSrc = new Rect(mLeftSrc, mTopSrc, mRightSrc, mBottomSrc);
		    		RectF mDst = new RectF(mLeftDst, mTopDst, mRightDst, mBottomDst);
		    		
		    		// Once either team has found the cross, the treasure replaces it and fades in
		    		// over 1500 ms up to the opacity ceiling; e.g. 750 ms gives 127 before the
		    		// clamp. The single | evaluates both tests.
		    		if(team_left.mState==TM.TEAM_STATE_FINDING_FIND|team_right.mState==TM.TEAM_STATE_FINDING_FIND) {
		    			
		    			t_treasure_anim_elapsed=System.currentTimeMillis()-t_treasure_anim_start;
		    			int alpha_item=(int) (((float)(t_treasure_anim_elapsed))/1500.0F*255);
		    			
		    		    	 if (alpha_item<0) {alpha_item=0;}
		    		    	 if (alpha_item>pref_value_opaciry) {alpha_item=pref_value_opaciry;}
		    		     
		    		     // The treasure is centred using its own frame size and cycles on its own
		    		     // frame index.
		    		     onTreasureItemDraw(c,b_treasure,map.x_cross-(float)(b_treasure[0].getWidth())/2,map.y_cross-(float)(b_treasure[0].getHeight())/2+offset_AB,pref_animation_enable,alpha_item);
		    		} else if ((team_left.mState!=TM.TEAM_STATE_STOP)&(team_right.mState!=TM.TEAM_STATE_STOP)){
		    		
		    		// While neither team has stopped, the pulsing cross is drawn at full alpha
		    		// with filtering on for the scaled draw. Filtering is switched off again
		    		// because p_item is shared with the unscaled sprites. While a team is stopped,
		    		// nothing is drawn here.
		    		p_item.setAlpha(255);
		    		p_item.setFilterBitmap(true);
	    		
		    		c.drawBitmap(b_cross, mSrc, mDst, p_item);
		    		
		    		p_item.setFilterBitmap(false);
		    		}
		    		// The phase advances on every INITED frame, even while the treasure shows, and
		    		// wraps to 0 at 360.
		    		phase_animation_cross=phase_animation_cross+delta_phase_animation_cross;
	    		    
	    			if(phase_animation_cross>=360) {phase_animation_cross=0;};
		    			
		    		
		    	}
		    }
		/**
		 * Frame helper for the right team's dig: draws the current frame, advances
		 * i_dig_anim_right once TEAM_FINDING_DIG_ITEM_ANIM_TIME has passed, and wraps at the array
		 * length. The frame drawn in this call is the one before any advance, so a change shows on
		 * the next frame. With animation off the index stays fixed.
		 */
		private void onDigItemRightDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_dig_anim_right], x, y, p_item);
	    	t_dig_anim_item_elapsed_right=System.currentTimeMillis()-t_dig_anim_item_curent_right;
	    		if (t_dig_anim_item_elapsed_right>=TM.TEAM_FINDING_DIG_ITEM_ANIM_TIME) 
	    		{
	    			i_dig_anim_right=i_dig_anim_right+1;
	    			t_dig_anim_item_curent_right=System.currentTimeMillis();
	    		}
	    		if(i_dig_anim_right>=size)
	    		{
	    			i_dig_anim_right=0;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_dig_anim_right], x, y, p_item);
	    	}
	    }
		
	    /**
	     * Same cycle for the treasure, on i_treasure_item_anim and
	     * TEAM_FINDING_FIND_ITEM_ANIM_TIME.
	     */
	    private void onTreasureItemDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_treasure_item_anim], x, y, p_item);
	    	t_treasure_item_anim_elapsed=System.currentTimeMillis()-t_treasure_item_anim_current;
	    		if (t_treasure_item_anim_elapsed>=TM.TEAM_FINDING_FIND_ITEM_ANIM_TIME) 
	    		{
	    			i_treasure_item_anim=i_treasure_item_anim+1;
	    			t_treasure_item_anim_current=System.currentTimeMillis();
	    		}
	    		if(i_treasure_item_anim>=size)
	    		{
	    			i_treasure_item_anim=0;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_treasure_item_anim], x, y, p_item);
	    	}
	    }

	    /**
	     * Same cycle for the battle, on i_batle_anim and TEAM_BATTLE_ITEM_ANIM_TIME.
	     */
	    private void onBattleItemDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_batle_anim], x, y, p_item);
	    	t_battle_anim_elapsed=System.currentTimeMillis()-t_battle_anim_current;
	    		if (t_battle_anim_elapsed>=TM.TEAM_BATTLE_ITEM_ANIM_TIME) 
	    		{
	    			i_batle_anim=i_batle_anim+1;
	    			t_battle_anim_current=System.currentTimeMillis();
	    		}
	    		if(i_batle_anim>=size)
	    		{
	    			i_batle_anim=0;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_batle_anim], x, y, p_item);
	    	}
	    }

	    /**
	     * Draws one bitmap at its top-left corner with the given alpha on the shared paint.
	     */
	    private void onMapItemSingleDraw(Canvas c,Bitmap b_item,float x,float y,int alpha) 
	    {
    		p_item.setAlpha(alpha);
	    	c.drawBitmap(b_item, x, y, p_item);
	    }
	    
	    /**
	     * Because i_animation is shared and its clock is restamped when it advances, the first
	     * piece drawn after a frame interval moves the index for every piece drawn after it in the
	     * same frame, while pieces drawn earlier still show the old frame. Each array needs more
	     * elements than the largest index, four here.
	     */
	    private void onMapItemDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_animation], x, y, p_item);
	    		t_map_anim_elapsed=System.currentTimeMillis()-t_map_anim_current;
	    		if (t_map_anim_elapsed>=TM.MAP_ITEM_ANIM_TIME) 
	    		{
	    			i_animation=i_animation+1;
	    			t_map_anim_current=System.currentTimeMillis();
	    		}
	    		if(i_animation>=size)
	    		{
	    			i_animation=0;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_animation], x, y, p_item);
	    	}
	    }
		
	    private void onLblDraw(Canvas c)
		    {
		    	  
		    	 // Labels show from FINDING_ANIM on and in every team state numbered above it.
		    	 if(team_left.mState>=TM.TEAM_STATE_FINDING_ANIM) {
		    		 
		    		 t_lbl_left_init_delay_elapsed=System.currentTimeMillis()-t_lbl_left_init_delay_current;
		    		 // The alpha rises from 0 over 2000 ms since the team left SLEEP: 500 ms gives
		    		 // 63 and 2000 ms gives 255, before the opacity clamp.
		    		 int alpha_lbl=(int) (((float)(t_lbl_left_init_delay_elapsed))/2000.0F*255);
		    		 
		    		 if (alpha_lbl<0) {alpha_lbl=0;}
		    		 if (alpha_lbl>pref_value_opaciry) {alpha_lbl=pref_value_opaciry;}
		    		 
		    		 t_lbl_left=System.currentTimeMillis()-T_lbl_left_step_start;

			    		 // Linear glide from the previous position toward the new one over
			    		 // T_lbl_left. Example: a delta of 30 px and T of 300 ms give an offset of
			    		 // 10 px at 100 ms. After T has passed, the position keeps its last
			    		 // computed value until the next step.
			    		 if(t_lbl_left<=T_lbl_left) 
			    		 {
			    			 x_lbl_left=team_left.x_ss_pre+delta_left_sspre_ss_x*t_lbl_left/T_lbl_left;
				    		 y_lbl_left=team_left.y_ss_pre+delta_left_sspre_ss_y*t_lbl_left/T_lbl_left;
			    		 } 
			    		 

			    		 
			    		 // The label is drawn up and to the right of the glide point; offset_AB is
			    		 // added because this is the screen canvas.
			    		 onLblItemLeftDraw(c, b_lbl_l, x_lbl_left+delta_left_x_offset,y_lbl_left+offset_AB-delta_left_y_offset, pref_animation_enable, alpha_lbl);
		    		 
		    	 }
		    	 
		    	 // Right label, with the same fade and glide rules on its own clocks.
		    	 if(team_right.mState>=TM.TEAM_STATE_FINDING_ANIM) {
		    		 
		    		 t_lbl_right_init_delay_elapsed=System.currentTimeMillis()-t_lbl_right_init_delay_current;
		    		 int alpha_lbl=(int) (((float)(t_lbl_right_init_delay_elapsed))/2000.0F*255);
		    		 
		    		 if (alpha_lbl<0) {alpha_lbl=0;}
		    		 if (alpha_lbl>pref_value_opaciry) {alpha_lbl=pref_value_opaciry;}
		    		 
		    		 t_lbl_right=System.currentTimeMillis()-T_lbl_right_step_start;

			    		 if(t_lbl_right<=T_lbl_right) 
			    		 {
			    			 x_lbl_right=team_right.x_ss_pre+delta_right_sspre_ss_x*t_lbl_right/T_lbl_right;
				    		 y_lbl_right=team_right.y_ss_pre+delta_right_sspre_ss_y*t_lbl_right/T_lbl_right;
			    		 } 
			    		 
			    		 
		    		 onLblItemRightDraw(c, b_lbl_r, x_lbl_right+delta_right_x_offset,y_lbl_right+offset_AB-delta_right_y_offset, pref_animation_enable, alpha_lbl);
		    		 
		    	 }
		    	 
			    		 
		    }
		
		private void onDigDraw(Canvas c)
		    {
		    	 // The dig sprite is centred on the team position and shifted by offset_AB, since
		    	 // this draws on the screen canvas. Both teams use b_dig, each with its own frame
		    	 // index and clock.
		    	 if(team_left.mState==TM.TEAM_STATE_FINDING_DIG) {
		    		float x_dig=team_left.x_ss;
		    		float y_dig=team_left.y_ss;
		    		
		    		onDigItemLeftDraw(c, b_dig, x_dig-(float)b_dig[0].getWidth()/2,y_dig-(float)b_dig[0].getHeight()/2+offset_AB,pref_animation_enable,pref_value_opaciry);
		    		 
		    	 }
		    	 
		    	 if(team_right.mState==TM.TEAM_STATE_FINDING_DIG) {
		    		float x_dig=team_right.x_ss;
		    		float y_dig=team_right.y_ss;
		   		
		    		onDigItemRightDraw(c, b_dig, x_dig-(float)b_dig[0].getWidth()/2,y_dig-(float)b_dig[0].getHeight()/2+offset_AB,pref_animation_enable,pref_value_opaciry);
		    		 
		    	 }
		    }
		/**
		 * Same cycle as onDigItemRightDraw, for the left team's index and clock.
		 */
		private void onDigItemLeftDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_dig_anim_left], x, y, p_item);
	    	t_dig_anim_item_elapsed_left=System.currentTimeMillis()-t_dig_anim_item_curent_left;
	    		if (t_dig_anim_item_elapsed_left>=TM.TEAM_FINDING_DIG_ITEM_ANIM_TIME) 
	    		{
	    			i_dig_anim_left=i_dig_anim_left+1;
	    			t_dig_anim_item_curent_left=System.currentTimeMillis();
	    		}
	    		if(i_dig_anim_left>=size)
	    		{
	    			i_dig_anim_left=0;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_dig_anim_left], x, y, p_item);
	    	}
	    }
	    
	    /**
	     * Counts the label frame down and jumps to the last frame when the index reaches 0 or
	     * below. With 10 frames and a start at 0, the sequence is 0 once, then 9, 8, ..., 1
	     * repeating, so frame 0 appears only on the first draw.
	     */
	    private void onLblItemLeftDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_lbl_anim_left], x, y, p_item);
	    	t_lbl_anim_item_elapsed_left=System.currentTimeMillis()-t_lbl_anim_item_current_left;
	    		if (t_lbl_anim_item_elapsed_left>=TM.TEAM_FINDING_LBL_FIND_ITEM_ANIM_TIME) 
	    		{
	    			i_lbl_anim_left=i_lbl_anim_left-1;
	    			t_lbl_anim_item_current_left=System.currentTimeMillis();
	    		}
	    		if(i_lbl_anim_left<=0)
	    		{
	    			i_lbl_anim_left=size-1;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_lbl_anim_left], x, y, p_item);
	    	}
	    }
	    
	    /**
	     * Same countdown as the left label. Starting at 4, it draws 4, 3, 2, 1 and then 9 down to
	     * 1 repeating.
	     */
	    private void onLblItemRightDraw(Canvas c,Bitmap[] b_item,float x,float y,boolean animation,int alpha) 
	    {
	    	p_item.setAlpha(alpha);
	    	if(animation) 
	    	{
	    		int size=b_item.length;
	    		c.drawBitmap(b_item[i_lbl_anim_right], x, y, p_item);
	    	t_lbl_anim_item_elapsed_right=System.currentTimeMillis()-t_lbl_anim_item_current_right;
	    		if (t_lbl_anim_item_elapsed_right>=TM.TEAM_FINDING_LBL_FIND_ITEM_ANIM_TIME) 
	    		{
	    			i_lbl_anim_right=i_lbl_anim_right-1;
	    			t_lbl_anim_item_current_right=System.currentTimeMillis();
	    		}
	    		if(i_lbl_anim_right<=0)
	    		{
	    			i_lbl_anim_right=size-1;
	    		}
	    	} else 
	    	{
	    	c.drawBitmap(b_item[i_lbl_anim_right], x, y, p_item);
	    	}
	    }
	    
		/**
		 * Right team's footprint, with the same rotation and placement as onLeftTeamStepDraw and
		 * painted into c_back as well.
		 */
		private void onRightTeamStepDraw(Canvas c) 
	    {
	    	if(team_right.mState==TM.TEAM_STATE_FINDING_ANIM) {
	    		
	    		
				int right_step_side=team_right.getStepSide();
				float sigma=(float)(team_right.getSigma()*180.0F/Math.PI)-90;
				p_steps.setAlpha(pref_value_opaciry);
		    	
				if(right_step_side==TM.TEAM_STEP_SIDE_LEFT) 
		    	{
					Matrix mRotL = new Matrix();
					float x_translate=team_right.x_ss-(float)b_step_l.getWidth()/2;
					float y_translate=team_right.y_ss-(float)b_step_l.getHeight()/2;
					mRotL.setRotate(sigma,(float)b_step_l.getWidth()/2,(float)b_step_l.getHeight()/2);
					mRotL.postTranslate(x_translate, y_translate);

					
		    		c.drawBitmap(b_step_l, mRotL, p_steps);
		    	} else 
		    	{
		    		Matrix mRotL = new Matrix();
					float x_translate=team_right.x_ss-(float)b_step_r.getWidth()/2;
					float y_translate=team_right.y_ss-(float)b_step_r.getHeight()/2;
					mRotL.setRotate(sigma,(float)b_step_r.getWidth()/2,(float)b_step_r.getHeight()/2);
					mRotL.postTranslate(x_translate, y_translate);

					
			    	c.drawBitmap(b_step_r, mRotL,p_steps);
		    	}
	    		
	    	}
	    }
	    
	  
	    
	  

        
        
        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //-----------------------------------------------------------Overlay-------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /**
         * Служебный метод:<b>Overlay animation Draw</b>.<br />       
         * */        
        private void onOverlayDraw(Canvas c) {            
            int alpha_overlay;
            float alpha_overlay_f;
            // Pulses only while INITED, and only once MAP_OVERLAY_STROB_TIME has passed, so not on
            // every frame. It draws onto c_back, not the screen; each pulse blends a little of the
            // unmarked background over the footprints, so they fade after many pulses.
            if (map.mState == TM.MAP_STATE_INITED) {
                ///ANIMATION
                t_overlay_elapsed = System.currentTimeMillis() - t_overlay_current;
                if (t_overlay_elapsed >= TM.MAP_OVERLAY_STROB_TIME) {
                    // cos + 1 lies between 0 and 2, so the alpha is 20 to 60: 60 at phase 0, 40 at
                    // 90 and 20 at 180. The phase moves 5 degrees per pulse.
                    alpha_overlay_f = (float) (Math.abs(Math.cos(phase_animation_overlay * Math.PI / 180.0f) + 1.0) * 20.0 + 20.0);
                    alpha_overlay = (int) alpha_overlay_f;
                    p_overlay.setAlpha(alpha_overlay);
                    c.drawBitmap(b_overlay, 0, 0, p_overlay);
                    phase_animation_overlay += delta_phase_animation_overlay;
                    if (phase_animation_overlay>=360.0f) phase_animation_overlay = 0.0f;
                    t_overlay_current = System.currentTimeMillis();
                }
            }
        }
       
        
        
        
        
        
        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //------------------------------------------------------Preview Draw-----------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /**
         * Служебный метод:<b>TreasureMap preview Draw</b>.<br />     
         * */
        private void onPreviewDraw(Canvas c) {
            // Runs while the map is in PREVIEW. During the fade-in it grows 30 tracer strokes into
            // b_preview_mask and composites the image through it; afterwards it shows the image
            // whole for one frame and then fades it out.
            if (map.mState == TM.MAP_STATE_PREVIEW) {
                t_pre_in_elapsed = System.currentTimeMillis() - map.t_preview_start;
                if (t_pre_in_elapsed<=TM.MAP_PREVIEW_IN_TIME) {
                    // Width and step grow per frame by 1.7 and 0.22 times factor_scaling, starting
                    // from the 15 and 1 times factor_scaling set in RESET.
                    width_pre+=1.7f*factor_scaling;
                    delta_pre+=0.22f*factor_scaling;
                    p_preview_mask.setStrokeWidth(width_pre);
                    for(int i=0; i<N_pre; i++) {
                        float x_1 = x_pre_cache[i];
                        float y_1 = y_pre_cache[i];
                        float x_2;
                        float y_2;
                        x_2 = x_1+onCoor();
                        y_2 = y_1+onCoor();
                        // retry until the new point stays inside the preview image
                        while( !onConvergPre(x_2,y_2) ) {
                            x_2 = x_1+onCoor();
                            y_2 = y_1+onCoor();
                        }
                        x_pre_cache[i] = x_2;
                        y_pre_cache[i] = y_2;
                        // Random stroke alpha of 0 to 255, as in the map reveal.
                        p_preview_mask.setAlpha(Math.abs(mRandom.nextInt()%256));
                        c_preview_mask.drawLine(x_1, y_1, x_2, y_2, p_preview_mask);
                    }
                    ///////////////////////////PreviewImage//////////////////////////////
                    b_preview_out.eraseColor(0);
                    c_preview_out.drawBitmap(b_preview_src, new Matrix(), null);
                    c_preview_out.drawBitmap(b_preview_mask, new Matrix(), p_PD);
                    // The preview is centred on the full display height, not on the map area below
                    // the strip.
                    onMapItemSingleDraw(c, b_preview_out, width_canvas / 2.0f - b_preview_src.getWidth() / 2.0f, height_canvas / 2.0f
                            - b_preview_src.getHeight() / 2.0f, pref_value_opaciry);
                    pr_last_draw = true;
                    ///////////////////////////////////////////////////////////////////
                }
                else{
                    if(pr_last_draw){
                        onMapItemSingleDraw(c, b_preview_src, width_canvas / 2.0f - b_preview_src.getWidth() / 2.0f, height_canvas / 2.0f
                                - b_preview_src.getHeight() / 2.0f, pref_value_opaciry);
                        pr_last_draw = false;
                    } else {
                        // fade the preview out over one second
                        t_pre_out_elpased = System.currentTimeMillis() - map.t_preview_start-TM.MAP_PREVIEW_IN_TIME;
                        // Linear fade counted from the end of the fade-in: with opacity 200, half
                        // of MAP_PREVIEW_OUT_TIME gives 200 - 100 = 100, and any later time is
                        // clamped to 0.
                        int alpha_pre_out = pref_value_opaciry-(int)((float)pref_value_opaciry*t_pre_out_elpased/TM.MAP_PREVIEW_OUT_TIME);
                        if(alpha_pre_out<0) alpha_pre_out = 0;
                        else if(alpha_pre_out>pref_value_opaciry) alpha_pre_out = pref_value_opaciry;
                        onMapItemSingleDraw(c, b_preview_src, width_canvas / 2.0f - b_preview_src.getWidth() / 2.0f, height_canvas / 2.0f
                                - b_preview_src.getHeight() / 2.0f, alpha_pre_out);
                    }
                }
            }
        }
        
        
        
        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //------------------------------------------Buttons------------------------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /**
         * Служебный метод: Draw A and B.<br />
         * */
        private void onABDraw(Canvas c) {
            // The top strip covers y from 0 to offset_AB across the whole width; onDraw draws the
            // strips last, so they hide anything drawn there. The second rectangle starts at
            // height_canvas, the full display height, and extends height_buttons below it.
            c.drawRect(0, 0, width_canvas, offset_AB, p_AB);
            c.drawRect(0, height_canvas, width_canvas, height_canvas + height_buttons, p_AB);
        }
        
        
        
        
        
        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //------------------------------------------Random Cicle-------------------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        /**
         * Служебный метод: Random Cicle, PreviewAnimation generate coordinate.<br />
         * */        
        private float onCoor() {
            // Random offset with random sign and magnitude below delta_pre: nextFloat lies in [0,
            // 1), so the result lies in (-delta_pre, delta_pre). Callers roll each axis
            // separately.
            float coor = 0;
            boolean mSign = mRandom.nextBoolean();
            if(mSign) {
                coor+=(mRandom.nextFloat()*delta_pre);
            }
            else {
                coor-=(mRandom.nextFloat()*delta_pre);
            }
            return coor;
        }
        
        /**
         * Служебный метод: для отрисовки.<br />
         * */
        private float onCoorMapDrawing(float delta) {
            // Same as onCoor with the step passed in, so each reveal stage can use its own growing
            // step.
            float coor = 0;
            boolean mSign = mRandom.nextBoolean();
            if(mSign) {
                coor+=(mRandom.nextFloat()*delta);
            }
            else {
                coor-=(mRandom.nextFloat()*delta);
            }
            return coor;
        }        
        
        /**
         * Half-open bounds: 0 <= x < width and 0 <= y < height of b_preview_src, which is also the
         * size of the mask.
         */
        private boolean onConvergPre(float x,float y) {
            boolean converg = false;
            converg = ((y>=0) & ((x<b_preview_src.getWidth()) & (x>=0)) & (y<b_preview_src.getHeight()));
            return converg;
        }
        
        /**
         * Closed bounds 0 to R_map_min on both axes, so a tip may sit on the far edge; drawing on
         * the mask bitmap clips anything beyond it.
         */
        private boolean onConvergMapDrawing11(float x_current,float y_current) {
            boolean converg = false;
            converg = ((y_current>=0) & ((x_current<=R_map_min) & (x_current>=0)) & (y_current<=R_map_min));
            return converg;
        }
        
        /**
         * Two cells wide, 0 to 2R, by one cell high.
         */
        private boolean onConvergMapDrawing21(float x_current,float y_current) {
            boolean converg = false;
            converg = ((y_current>=0) & ((x_current<=2.0f*R_map_min) & (x_current>=0)) & (y_current<=R_map_min));
            return converg;
        }
        
        /**
         * One cell wide by two cells high, 0 to 2R.
         */
        private boolean onConvergMapDrawing12(float x_current,float y_current) {
            boolean converg = false;
            converg = ((y_current>=0) & ((x_current<=R_map_min) & (x_current>=0)) & (y_current<=2.0f*R_map_min));
            return converg;
        }

        /**
         * Two cells by two cells.
         */
        private boolean onConvergMapDrawing22(float x_current,float y_current) {
            boolean converg = false;
            converg = ((y_current>=0) & ((x_current<=2.0f*R_map_min) & (x_current>=0)) & (y_current<=2.0f*R_map_min));
            return converg;
        }        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //--------------------------------------------------OnTouchEvent-----------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////        
        /**
         * Обработчик касаний: перемещает крестик на карте.
         * {@link MotionEvent}<br />
         * {@link Map}<br />
         * {@link #map}<br />
         * */        
        @Override
        public void onTouchEvent(MotionEvent event) {
            // Moves the cross only when touch is enabled, the map is INITED and both teams are
            // walking. The mix of & and && evaluates every test except where && stops early; the
            // outcome is the same either way.
            if (map.mState == TM.MAP_STATE_INITED & pref_touch_enable && team_left.mState == TM.TEAM_STATE_FINDING_ANIM & team_right.mState == TM.TEAM_STATE_FINDING_ANIM) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x_current = event.getX();
                    // Screen y minus the strip height gives map coordinates. The point must pass
                    // map.onConvergMapItem at level MAP_CONVERG_LEVEL_11_TEAM before the cross
                    // moves there.
                    float y_current = event.getY()-offset_AB;
                    if (map.onConvergMapItem(TM.MAP_CONVERG_LEVEL_11_TEAM, x_current, y_current, 0, map.mSize)) {
                        map.x_cross = event.getX();
                        map.y_cross = event.getY()-offset_AB;
                    }
                }
            }
            // The base class is called whether or not the cross moved.
            super.onTouchEvent(event);
        }        
        

        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //------------------------------------------------------Engine--------------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        @SuppressLint("WrongCall")
        private void draw() {
            // Renders one frame and schedules the next. The canvas is unlocked in the finally
            // block only if it was obtained, so an exception in onDraw still releases the surface,
            // and an IllegalArgumentException from unlockCanvasAndPost is swallowed.
            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                c = holder.lockCanvas(mScreenRect);
                if (c != null) {
                    onDraw(c);
                }
            }
            finally {
                if (c != null) {
                    try {
                        holder.unlockCanvasAndPost(c);
                    } catch (java.lang.IllegalArgumentException e) {
                        // ignored
                    }
                }
            }
            // Removing pending posts first keeps at most one frame queued, even though the
            // visibility and surface callbacks also call draw(). The 10 ms delay starts after
            // drawing, so the frame period is 10 ms plus the draw time.
            mHandler.removeCallbacks(mUpdateDisplay);
            if (mVisible) {
                mHandler.postDelayed(mUpdateDisplay, 10);
            }
        }

        //onDraw
        private void onDraw(Canvas c) {
            
            // A settings change only sets the flag; the rebuild happens here, on the drawing
            // thread, before anything touches the bitmaps.
            if (pref_engine_reinit) {
                onEngineInit();
            }
            // The state machine runs first and paints this frame's footprints into b_back, so the
            // background drawn next already contains them.
            onHandle(c_back);
            // The background sits below the top strip, which is why positions drawn into c_back
            // need no offset_AB.
            c.drawBitmap(b_back, 0, offset_AB, null);
            /////////////////Preview////////////////////////
            //////////////////////////////////////////////
            if (pref_preview_enable) onPreviewDraw(c);            
            // Reveal style: type 1 uses the stroke masks, any other value the staggered fade. Both
            // return at once outside DRAWING.
            if (pref_map_draw_type == 1) {
                onMapInitDrawingDraw2(c);
            }
            else {
                onMapInitDraw(c);
            }
            
            // Draw order sets stacking: map pieces, then cross or treasure, then labels, then dig
            // sprites on top.
            onMapDraw(c);
            onCrossDraw(c);
            onLblDraw(c);
            onDigDraw(c);
            // The overlay pulse changes b_back after it was drawn to the screen, so its effect
            // appears from the next frame.
            if (pref_background_restore) onOverlayDraw(c_back);
            onABDraw(c);
        }        

        
        
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //----------------------------------------Preferences-----------------------------------------------------------//
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        /**
         * Методы:<b>Preference Settigns</b>.<br />
         * {@link #pref_theme}<br />
         * {@link #pref_background}<br />
         * {@link #pref_map_draw_type}<br />
         * {@link #pref_map_objects_color}<br />
         * {@link #pref_team_traveling_speed}<br />
         * {@link #pref_team_left_label}<br />
         * {@link #pref_team_right_label}<br />
         * {@link #pref_team_events_enable}<br />
         * {@link #pref_duration}<br />
         * {@link #pref_animation_enable}<br />
         * {@link #pref_background_restore}<br />
         * {@link #pref_opacity}<br />
         * {@link #pref_touch_enable}<br />
         * {@link #pref_preview_enable}<br />
         * {@link #pref_preview_image}<br />
         * {@link #pref_engine_reinit}<br />
         * {@link #onThemeSet}<br />
         * */          
        private void onPreferencesInit(SharedPreferences sharedPreferences, String key, boolean reinit, boolean initall) {
            // Reloads the setting named by key, or all of them when initall is true, and raises
            // pref_engine_reinit when reinit is true. The theme branch ignores initall, so
            // pref_theme is read only when that key itself changes, and it then also writes
            // background, color and opacity through onThemeSet.
            if (key.equals("pref_theme")) {
                // The theme fallback is "5", while the field initializer is 0.
                pref_theme = Integer.parseInt(sharedPreferences.getString("pref_theme", "5"));
                onThemeSet(pref_theme);
                if (reinit) pref_engine_reinit = true;
            }            
            // The single | evaluates key.equals even when initall is already true; the result is
            // the same.
            if (key.equals("pref_background") | initall) {
                pref_background = Integer.parseInt(sharedPreferences.getString("pref_background", "0"));
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_map_objects_color") | initall) {
                pref_map_objects_color = Integer.parseInt(sharedPreferences.getString("pref_map_objects_color", "4"));
                if (reinit) pref_engine_reinit = true;
            }            
            if (key.equals("pref_map_draw_type") | initall) {
                // Fallback "0" selects the fade reveal when the key is absent, unlike the field
                // initializer of 1.
                pref_map_draw_type = Integer.parseInt(sharedPreferences.getString("pref_map_draw_type", "0"));
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_team_traveling_speed") | initall) {
                pref_team_traveling_speed = Integer.parseInt(sharedPreferences.getString("pref_team_traveling_speed", "0"));
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_team_left_label") | initall) {                
                pref_team_left_label = Integer.parseInt(sharedPreferences.getString("pref_team_left_label", "1"));
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_team_right_label") | initall) {                
                pref_team_right_label = Integer.parseInt(sharedPreferences.getString("pref_team_right_label", "0"));
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_team_events_enable") | initall) {   
                pref_team_events_enable = sharedPreferences.getBoolean("pref_team_events_enable", false);
                if (reinit) pref_engine_reinit = true;
            }            
            if (key.equals("pref_duration") | initall) {        
                // Fallback "3" selects MAP_LIFE_TIME_4.
                pref_duration = Integer.parseInt(sharedPreferences.getString("pref_duration", "3"));
                if (reinit) pref_engine_reinit = true;
            }            
            if (key.equals("pref_animation_enable") | initall) {   
                pref_animation_enable = sharedPreferences.getBoolean("pref_animation_enable", true);
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_background_restore") | initall) {   
                pref_background_restore = sharedPreferences.getBoolean("pref_background_restore", true);
                if (reinit) pref_engine_reinit = true;
            }          
            if (key.equals("pref_opacity") | initall) {  
                // Fallback "0" means alpha 255, unlike the field initializer of 1.
                pref_opacity = Integer.parseInt(sharedPreferences.getString("pref_opacity", "0"));                
                if (reinit) pref_engine_reinit = true;
            }          
            if (key.equals("pref_touch_enable") | initall) {   
                pref_touch_enable = sharedPreferences.getBoolean("pref_touch_enable", false);
                if (reinit) pref_engine_reinit = true;
            }            
            if (key.equals("pref_preview_enable") | initall) {   
                pref_preview_enable = sharedPreferences.getBoolean("pref_preview_enable", true);
                if (reinit) pref_engine_reinit = true;
            }
            if (key.equals("pref_preview_image") | initall) {     
                pref_preview_image = Integer.parseInt(sharedPreferences.getString("pref_preview_image", "1"));
                if (reinit) pref_engine_reinit = true;
            }
            
        }
        //onThemeSet
        private void onThemeSet(int mTheme) {
            // Writes the background, object color and opacity index of a theme. Themes 0 to 6 each
            // have their own triple, and any other value writes 7, 7 and 0. The values are stored
            // as strings to match the getString reads.
            SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (mTheme == 0) {
                editor.putString("pref_background", "0");
                editor.putString("pref_map_objects_color", "0");
                editor.putString("pref_opacity", "1");
            }
            else if (mTheme == 1) {
                editor.putString("pref_background", "1");
                editor.putString("pref_map_objects_color", "1");
                editor.putString("pref_opacity", "0");
            }
            else if (mTheme == 2) {
                editor.putString("pref_background", "3");
                editor.putString("pref_map_objects_color", "5");
                editor.putString("pref_opacity", "1");
            }
            else if (mTheme == 3) {
                editor.putString("pref_background", "4");
                editor.putString("pref_map_objects_color", "2");
                editor.putString("pref_opacity", "0");
            }
            else if (mTheme == 4) {
                editor.putString("pref_background", "5");
                editor.putString("pref_map_objects_color", "3");
                editor.putString("pref_opacity", "2");
            }
            else if (mTheme == 5) {
                editor.putString("pref_background", "0");
                editor.putString("pref_map_objects_color", "4");
                editor.putString("pref_opacity", "0");
            }
            else if (mTheme == 6) {
                editor.putString("pref_background", "7");
                editor.putString("pref_map_objects_color", "6");
                editor.putString("pref_opacity", "0");
            }
            else {
                editor.putString("pref_background", "7");
                editor.putString("pref_map_objects_color", "7");
                editor.putString("pref_opacity", "0");
            }
            // commit writes synchronously; the changed keys can then reach
            // onSharedPreferenceChanged of each registered engine, which reloads them and raises
            // the reinit flag.
            editor.commit();
        }
        
        /**
         * Every change goes through onPreferencesInit with reinit set, so the engine is rebuilt on
         * the next frame rather than inside this callback.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            onPreferencesInit(sharedPreferences, key, true, false);
        }

		//------------------- Clean-up remained bitmaps and canvases -------------------

	    private void onClean() {
	    	// Recycles every bitmap the engine holds and nulls its reference, then drops the
	    	// canvases. A recycled bitmap cannot be drawn, so nothing may draw between this call
	    	// and onBitmapLoad, and onEngineInit calls them back to back. The null checks let it
	    	// run on the first init, when nothing has been loaded yet.
	    	int i;
	    	for (i = 0; i < 4; i++) {
	    		if (b_water_a_l[i] != null) { b_water_a_l[i].recycle(); b_water_a_l[i]=null; }
	    		if (b_water_a_r[i] != null) { b_water_a_r[i].recycle(); b_water_a_r[i]=null; }
	    		if (b_water_l[i] != null) { b_water_l[i].recycle(); b_water_l[i]=null; }
	    		if (b_water_u[i] != null) { b_water_u[i].recycle(); b_water_u[i]=null; }
	    		if (b_mount[i] != null) { b_mount[i].recycle(); b_mount[i]=null; }
	    		if (b_palm_u[i] != null) { b_palm_u[i].recycle(); b_palm_u[i]=null; }
	    		if (b_palm_d[i] != null) { b_palm_d[i].recycle(); b_palm_d[i]=null; }
	    		if (b_fire[i] != null) { b_fire[i].recycle(); b_fire[i]=null; }
	    		if (b_treasure[i] != null) { b_treasure[i].recycle(); b_treasure[i]=null; }
	    		if (b_dig[i] != null) { b_dig[i].recycle(); b_dig[i]=null; }
	    		if (b_cave[i] != null) { b_cave[i].recycle(); b_cave[i]=null; }
	    		if (b_stonehenge[i] != null) { b_stonehenge[i].recycle(); b_stonehenge[i]=null; }
	    		if (b_center[i] != null) { b_center[i].recycle(); b_center[i]=null; }
	    		if (b_object1[i] != null) { b_object1[i].recycle(); b_object1[i]=null; }
	    		if (b_object2[i] != null) { b_object2[i].recycle(); b_object2[i]=null; }
	    		if (b_LU[i] != null) { b_LU[i].recycle(); b_LU[i]=null; }
	    		if (b_LD[i] != null) { b_LD[i].recycle(); b_LD[i]=null; }
	    		if (b_RU[i] != null) { b_RU[i].recycle(); b_RU[i]=null; }
	    		if (b_RD[i] != null) { b_RD[i].recycle(); b_RD[i]=null; }
	    	}
	    	for (i = 0; i < 10; i++) {
	    		if (b_lbl_l[i] != null) { b_lbl_l[i].recycle(); b_lbl_l[i]=null; }
	    		if (b_lbl_r[i] != null) { b_lbl_r[i].recycle(); b_lbl_r[i]=null; }
	    	}
	    	
	        c_back = null;
	        c_preview_mask = null;
	        c_preview_out = null;
	        c_water_a_l_out = null;
	        c_water_a_r_out = null;
	        c_water_l_out = null;
	        c_water_u_out = null;
	        c_mount_out = null;
	        c_palm_u_out = null;
	        c_palm_d_out = null;
	        c_blot_out = null;
	        c_fire_out = null;
	        c_stones_out = null;
	        c_cave_out = null;
	        c_stonehenge_out = null;
	        c_center_out = null;
	        c_object1_out = null;
	        c_object2_out = null;
	        c_cross_out = null;
	        c_LU_out = null;
	        c_LD_out = null;
	        c_RU_out = null;
	        c_RD_out = null;
	        c_preview_mask = null;
	        c_center_mask = null;
	        c_cross_mask = null;
	        c_map_mask11 = null;
	        c_map_mask21 = null;
	        c_map_mask12 = null;
	        c_map_mask22 = null;
	        
	        // Single bitmaps, backgrounds, preview buffers, reveal buffers and masks follow. Each
	        // field is nulled after recycling, so a second call finds nothing left to free.
	        if (b_blot != null) { b_blot.recycle(); b_blot = null; }
	    	if (b_cross != null) { b_cross.recycle(); b_cross = null; }
	    	if (b_cross_src != null) { b_cross_src.recycle(); b_cross_src = null; }
	    	if (b_stones != null) { b_stones.recycle(); b_stones = null; }
	    	if (b_step_l != null) { b_step_l.recycle(); b_step_l = null; }
	    	if (b_step_r != null) { b_step_r.recycle(); b_step_r = null; }
	    	if (b_back != null) { b_back.recycle(); b_back = null; }
	    	
	    	if (b_overlay != null) { b_overlay.recycle(); b_overlay = null; }
	    	if (b_preview_src != null) { b_preview_src.recycle(); b_preview_src = null; }
	    	if (b_preview_mask != null) { b_preview_mask.recycle(); b_preview_mask = null; }
	    	if (b_preview_out != null) { b_preview_out.recycle(); b_preview_out = null; }
	    	if (b_water_a_l_out != null) { b_water_a_l_out.recycle(); b_water_a_l_out = null; }
	    	if (b_water_a_r_out != null) { b_water_a_r_out.recycle(); b_water_a_r_out = null; }
	    	if (b_water_l_out != null) { b_water_l_out.recycle(); b_water_l_out = null; }
	    	if (b_water_u_out != null) { b_water_u_out.recycle(); b_water_u_out = null; }
	    	if (b_mount_out != null) { b_mount_out.recycle(); b_mount_out = null; }
	    	if (b_palm_u_out != null) { b_palm_u_out.recycle(); b_palm_u_out = null; }
	    	if (b_palm_d_out != null) { b_palm_d_out.recycle(); b_palm_d_out = null; }
	    	if (b_blot_out != null) { b_blot_out.recycle(); b_blot_out = null; }
	    	if (b_fire_out != null) { b_fire_out.recycle(); b_fire_out = null; }
	    	if (b_stones_out != null) { b_stones_out.recycle(); b_stones_out = null; }
	    	if (b_cave_out != null) { b_cave_out.recycle(); b_cave_out = null; }
	    	if (b_stonehenge_out != null) { b_stonehenge_out.recycle(); b_stonehenge_out = null; }
	    	if (b_center_out != null) { b_center_out.recycle(); b_center_out = null; }
	    	if (b_object1_out != null) { b_object1_out.recycle(); b_object1_out = null; }
	    	if (b_object2_out != null) { b_object2_out.recycle(); b_object2_out = null; }
	    	if (b_cross_out != null) { b_cross_out.recycle(); b_cross_out = null; }
	    	if (b_LU_out != null) { b_LU_out.recycle(); b_LU_out = null; }
	    	if (b_LD_out != null) { b_LD_out.recycle(); b_LD_out = null; }
	    	if (b_RU_out != null) { b_RU_out.recycle(); b_RU_out = null; }
	    	if (b_RD_out != null) { b_RD_out.recycle(); b_RD_out = null; }
	    	
	    	if (b_center_mask != null) { b_center_mask.recycle(); b_center_mask = null; }
        	if (b_cross_mask != null) { b_cross_mask.recycle(); b_cross_mask = null; }
	    	
        	if (b_map_mask11 != null) { b_map_mask11.recycle(); b_map_mask11 = null; }
        	if (b_map_mask21 != null) { b_map_mask21.recycle(); b_map_mask21 = null; }
        	if (b_map_mask12 != null) { b_map_mask12.recycle(); b_map_mask12 = null; }
        	if (b_map_mask22 != null) { b_map_mask22.recycle(); b_map_mask22 = null; }
	    }

		/**
		 * Decodes the sprite set chosen by pref_map_objects_color (sets 0 to 6, anything else the
		 * last set), the label sets chosen per team, the preview image and the background. It then
		 * scales sprites to map cells, creates the scratch buffers and masks, and wraps each one
		 * in a Canvas. The geometry fields and isPortret must be current before it runs.
		 */
		private void onBitmapLoad(Resources res, float factor_scaling) {

			// BMP LOAD

			// Water collision
			if (pref_map_objects_color == 0) {
				// Set 0. Every slot written here must already exist in its array; only indices 0
				// to 3 of sprite arrays and 0 to 9 of label arrays are used.
				b_water_a_l[0] = BitmapFactory.decodeResource(res,
						R.drawable.wal_1);
				b_water_a_l[1] = BitmapFactory.decodeResource(res,
						R.drawable.wal_2);
				b_water_a_l[2] = BitmapFactory.decodeResource(res,
						R.drawable.wal_3);
				b_water_a_l[3] = BitmapFactory.decodeResource(res,
						R.drawable.wal_4);

				b_water_l[0] = BitmapFactory.decodeResource(res, R.drawable.wl_1);
				b_water_l[1] = BitmapFactory.decodeResource(res, R.drawable.wl_2);
				b_water_l[2] = BitmapFactory.decodeResource(res, R.drawable.wl_3);
				b_water_l[3] = BitmapFactory.decodeResource(res, R.drawable.wl_4);

				b_water_a_r[0] = BitmapFactory.decodeResource(res,
						R.drawable.war_1);
				b_water_a_r[1] = BitmapFactory.decodeResource(res,
						R.drawable.war_2);
				b_water_a_r[2] = BitmapFactory.decodeResource(res,
						R.drawable.war_3);
				b_water_a_r[3] = BitmapFactory.decodeResource(res,
						R.drawable.war_4);

				b_water_u[0] = BitmapFactory.decodeResource(res,
						R.drawable.wau_1);
				b_water_u[1] = BitmapFactory.decodeResource(res,
						R.drawable.wau_2);
				b_water_u[2] = BitmapFactory.decodeResource(res,
						R.drawable.wau_3);
				b_water_u[3] = BitmapFactory.decodeResource(res,
						R.drawable.wau_4);

				b_blot = BitmapFactory.decodeResource(res, R.drawable.blo_1);

				// Water collision

				// Fire collision
				b_fire[0] = BitmapFactory.decodeResource(res, R.drawable.fir_1);
				b_fire[1] = BitmapFactory.decodeResource(res, R.drawable.fir_2);
				b_fire[2] = BitmapFactory.decodeResource(res, R.drawable.fir_3);
				b_fire[3] = BitmapFactory.decodeResource(res, R.drawable.fir_4);

				// Fire collision

				// Mount collision
				b_mount[0] = BitmapFactory.decodeResource(res, R.drawable.mon_1);
				b_mount[1] = BitmapFactory.decodeResource(res, R.drawable.mon_2);
				b_mount[2] = BitmapFactory.decodeResource(res, R.drawable.mon_3);
				b_mount[3] = BitmapFactory.decodeResource(res, R.drawable.mon_4);

				// Mount collision

				// Palm collision
				b_palm_u[0] = BitmapFactory.decodeResource(res,
						R.drawable.pal_1);
				b_palm_u[1] = BitmapFactory.decodeResource(res,
						R.drawable.pal_2);
				b_palm_u[2] = BitmapFactory.decodeResource(res,
						R.drawable.pal_3);
				b_palm_u[3] = BitmapFactory.decodeResource(res,
						R.drawable.pal_4);

				b_palm_d[0] = BitmapFactory.decodeResource(res,
						R.drawable.pas_1);
				b_palm_d[1] = BitmapFactory.decodeResource(res,
						R.drawable.pas_2);
				b_palm_d[2] = BitmapFactory.decodeResource(res,
						R.drawable.pas_3);
				b_palm_d[3] = BitmapFactory.decodeResource(res,
						R.drawable.pas_4);

				// Palm collision

				// Treasure Ico
				b_treasure[0] = BitmapFactory.decodeResource(res,
						R.drawable.tre_1);
				b_treasure[1] = BitmapFactory.decodeResource(res,
						R.drawable.tre_2);
				b_treasure[2] = BitmapFactory.decodeResource(res,
						R.drawable.tre_3);
				b_treasure[3] = BitmapFactory.decodeResource(res,
						R.drawable.tre_4);

				// Treasure Ico

				// Dig Ico
				b_dig[0] = BitmapFactory.decodeResource(res, R.drawable.dig_1);
				b_dig[1] = BitmapFactory.decodeResource(res, R.drawable.dig_2);
				b_dig[2] = BitmapFactory.decodeResource(res, R.drawable.dig_3);
				b_dig[3] = BitmapFactory.decodeResource(res, R.drawable.dig_4);
				// Dig Ico

				// Stones background
				b_stones = BitmapFactory.decodeResource(res, R.drawable.sts_1);

				b_stonehenge[0] = BitmapFactory.decodeResource(res,
						R.drawable.sto_1);
				b_stonehenge[1] = BitmapFactory.decodeResource(res,
						R.drawable.sto_1);
				b_stonehenge[2] = BitmapFactory.decodeResource(res,
						R.drawable.sto_1);
				b_stonehenge[3] = BitmapFactory.decodeResource(res,
						R.drawable.sto_1);

				b_cave[0] = BitmapFactory.decodeResource(res, R.drawable.cav_1);
				b_cave[1] = BitmapFactory.decodeResource(res, R.drawable.cav_1);
				b_cave[2] = BitmapFactory.decodeResource(res, R.drawable.cav_1);
				b_cave[3] = BitmapFactory.decodeResource(res, R.drawable.cav_1);

				// Stones background

				// Center Move Ico
				b_center[0] = BitmapFactory
						.decodeResource(res, R.drawable.cen_1);
				b_center[1] = BitmapFactory
						.decodeResource(res, R.drawable.cen_2);
				b_center[2] = BitmapFactory
						.decodeResource(res, R.drawable.cen_3);
				b_center[3] = BitmapFactory
						.decodeResource(res, R.drawable.cen_4);
				// Center Move Ico

				// Object1
				b_object1[0] = BitmapFactory.decodeResource(res,
						R.drawable.obj_1);
				b_object1[1] = BitmapFactory.decodeResource(res,
						R.drawable.obj_1);
				b_object1[2] = BitmapFactory.decodeResource(res,
						R.drawable.obj_1);
				b_object1[3] = BitmapFactory.decodeResource(res,
						R.drawable.obj_1);
				// Object1

				// Object2
				b_object2[0] = BitmapFactory.decodeResource(res,
						R.drawable.obj2_1);
				b_object2[1] = BitmapFactory.decodeResource(res,
						R.drawable.obj2_2);
				b_object2[2] = BitmapFactory.decodeResource(res,
						R.drawable.obj2_3);
				b_object2[3] = BitmapFactory.decodeResource(res,
						R.drawable.obj2_4);
				// Object2

				// Corners UP
				b_LU[0] = BitmapFactory.decodeResource(res, R.drawable.lu2_1);
				b_LU[1] = BitmapFactory.decodeResource(res, R.drawable.lu2_2);
				b_LU[2] = BitmapFactory.decodeResource(res, R.drawable.lu2_3);
				b_LU[3] = BitmapFactory.decodeResource(res, R.drawable.lu2_4);
				// Corners UP

				// Corners DOWN
				b_LD[0] = BitmapFactory.decodeResource(res, R.drawable.ld2_1);
				b_LD[1] = BitmapFactory.decodeResource(res, R.drawable.ld2_2);
				b_LD[2] = BitmapFactory.decodeResource(res, R.drawable.ld2_3);
				b_LD[3] = BitmapFactory.decodeResource(res, R.drawable.ld2_4);

				// Corners DOWN

				// Corners UP RIGTH
				b_RU[0] = BitmapFactory.decodeResource(res, R.drawable.ru2_1);
				b_RU[1] = BitmapFactory.decodeResource(res, R.drawable.ru2_2);
				b_RU[2] = BitmapFactory.decodeResource(res, R.drawable.ru2_3);
				b_RU[3] = BitmapFactory.decodeResource(res, R.drawable.ru2_4);

				// Corners UP RIGTH

				// Corners DOWN RIGTH
				b_RD[0] = BitmapFactory.decodeResource(res, R.drawable.rd2_1);
				b_RD[1] = BitmapFactory.decodeResource(res, R.drawable.rd2_2);
				b_RD[2] = BitmapFactory.decodeResource(res, R.drawable.rd2_3);
				b_RD[3] = BitmapFactory.decodeResource(res, R.drawable.rd2_4);

				// Corners DOWN RIGTH

				// Cross Move Ico normal
				b_cross = BitmapFactory.decodeResource(res, R.drawable.cro_1);
				// Cross Move Ico normal

				// Cross Source
				b_cross_src = BitmapFactory.decodeResource(res,
						R.drawable.cro_1_n);
				// Cross Source

				// Footstep
				b_step_l = BitmapFactory.decodeResource(res, R.drawable.stl_1);
				b_step_r = BitmapFactory.decodeResource(res, R.drawable.str_1);
				// Footstep

				// Preview
				if (pref_preview_image == 0) {
					b_preview_src = BitmapFactory.decodeResource(res,
							R.drawable.pre_1);
				} else {
					b_preview_src = BitmapFactory.decodeResource(res,
							R.drawable.pre_2);
				}
				// Preview

				// Team labels
				if (pref_team_right_label == 0) {
					b_lbl_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_0);

					b_lbl_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_1);

					b_lbl_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_2);

					b_lbl_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_3);

					b_lbl_r[4] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_4);

					b_lbl_r[5] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_5);

					b_lbl_r[6] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_6);

					b_lbl_r[7] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_7);

					b_lbl_r[8] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_8);

					b_lbl_r[9] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_9);

				} else {
					b_lbl_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_0);

					b_lbl_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_1);

					b_lbl_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_2);

					b_lbl_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_3);

					b_lbl_r[4] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_4);

					b_lbl_r[5] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_5);

					b_lbl_r[6] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_6);

					b_lbl_r[7] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_7);

					b_lbl_r[8] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_8);

					b_lbl_r[9] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_9);

				}

				if (pref_team_left_label == 0) {
					b_lbl_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_0);

					b_lbl_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_1);

					b_lbl_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_2);

					b_lbl_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_3);

					b_lbl_l[4] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_4);

					b_lbl_l[5] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_5);

					b_lbl_l[6] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_6);

					b_lbl_l[7] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_7);

					b_lbl_l[8] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_8);

					b_lbl_l[9] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_1_9);

				} else {
					b_lbl_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_0);

					b_lbl_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_1);

					b_lbl_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_2);

					b_lbl_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_3);

					b_lbl_l[4] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_4);

					b_lbl_l[5] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_5);

					b_lbl_l[6] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_6);

					b_lbl_l[7] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_7);

					b_lbl_l[8] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_8);

					b_lbl_l[9] = BitmapFactory.decodeResource(res,
							R.drawable.lbl_2_9);

				}

				// Team labels
			} else {

				// Sets 1 to 6 follow the same layout as set 0; only the resource names differ.
				if (pref_map_objects_color == 1) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_s_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_s_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_s_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_s_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_s_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_s_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_s_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_s_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_s_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_s_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_s_3);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_s_4);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wau_s_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wau_s_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wau_s_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wau_s_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_s_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_s_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_s_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_s_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_s_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_s_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_s_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_s_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_s_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_s_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_s_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_s_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_s_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_s_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_s_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_s_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_s_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_s_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_s_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_s_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_s_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res,
							R.drawable.dig_s_1);
					b_dig[1] = BitmapFactory.decodeResource(res,
							R.drawable.dig_s_2);
					b_dig[2] = BitmapFactory.decodeResource(res,
							R.drawable.dig_s_3);
					b_dig[3] = BitmapFactory.decodeResource(res,
							R.drawable.dig_s_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_s_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_s_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_s_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_s_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_s_1);

					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_s_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_s_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_s_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_s_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_s_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_s_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_s_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_s_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_s_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_s_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_s_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_s_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_s_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_s_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_s_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_s_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_s_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_s_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_s_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_s_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_s_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_s_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_s_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_s_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_s_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_s_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_s_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_s_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_s_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_s_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_s_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_s_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_s_1);
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_s_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_s_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_s_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_9);

					}

					// Team labels
				}

				else if (pref_map_objects_color == 2) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_b_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_b_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_b_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_b_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_b_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_b_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_b_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_b_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_b_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_b_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_b_3);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_b_4);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wau_b_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wau_b_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wau_b_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wau_b_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_b_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_b_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_b_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_b_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_b_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_b_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_b_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_b_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_b_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_b_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_b_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_b_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_b_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_b_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_b_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_b_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_b_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_b_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_b_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_b_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_b_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res,
							R.drawable.dig_b_1);
					b_dig[1] = BitmapFactory.decodeResource(res,
							R.drawable.dig_b_2);
					b_dig[2] = BitmapFactory.decodeResource(res,
							R.drawable.dig_b_3);
					b_dig[3] = BitmapFactory.decodeResource(res,
							R.drawable.dig_b_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_b_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_b_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_b_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_b_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_b_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_b_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_b_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_b_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_b_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_b_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_b_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_b_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_b_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_b_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_b_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_b_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_b_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_b_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_b_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_b_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_b_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_b_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_b_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_b_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_b_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_b_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_b_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_b_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_b_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_b_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_b_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_b_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_b_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_b_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_b_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_b_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_b_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_b_1);
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_b_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_b_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_b_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_b_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_b_9);

					}

					// Team labels
				} else if (pref_map_objects_color == 3) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_w_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_w_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_w_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_w_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_w_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_w_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_w_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_w_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_w_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_w_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_w_3);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_w_4);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wau_w_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wau_w_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wau_w_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wau_w_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_w_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_w_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_w_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_w_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_w_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_w_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_w_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_w_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_w_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_w_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_w_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_w_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_w_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_w_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_w_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_w_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_w_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_w_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_w_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_w_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_w_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res,
							R.drawable.dig_w_1);
					b_dig[1] = BitmapFactory.decodeResource(res,
							R.drawable.dig_w_2);
					b_dig[2] = BitmapFactory.decodeResource(res,
							R.drawable.dig_w_3);
					b_dig[3] = BitmapFactory.decodeResource(res,
							R.drawable.dig_w_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_w_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_w_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_w_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_w_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_w_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_w_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_w_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_w_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_w_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_w_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_w_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_w_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_w_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_w_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_w_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_w_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_w_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_w_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_w_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_w_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj2_w_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_w_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_w_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_w_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_w_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_w_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_w_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_w_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_w_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_w_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_w_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_w_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_w_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_w_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_w_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_w_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_w_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_w_1);
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_w_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_w_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_w_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_w_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_w_9);

					}

					// Team labels

				} else if (pref_map_objects_color == 4) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_c_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_c_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_c_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_c_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_c_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_c_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_c_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_c_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_c_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_c_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_c_2);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_c_3);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wau_c_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wau_c_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wau_c_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wau_c_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_c_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_c_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_c_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_c_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_c_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_c_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_c_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_c_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_c_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_c_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_c_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_c_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_c_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_c_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_c_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_c_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_c_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_c_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_c_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_c_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_c_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res,
							R.drawable.dig_c_1);
					b_dig[1] = BitmapFactory.decodeResource(res,
							R.drawable.dig_c_2);
					b_dig[2] = BitmapFactory.decodeResource(res,
							R.drawable.dig_c_3);
					b_dig[3] = BitmapFactory.decodeResource(res,
							R.drawable.dig_c_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_c_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_c_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_c_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_c_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_c_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_c_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_c_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_c_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_c_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_c_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_c_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_c_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_c_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_c_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_c_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_c_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_c_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.tree_c_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.tree_c_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.tree_c_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.tree_c_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_c_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_c_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_c_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_c_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_c_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_c_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_c_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_c_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_c_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_c_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_c_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_c_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_c_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_c_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_c_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_c_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_1);
					// Set 4 uses the footprints of set 0.
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_c_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_c_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_c_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_c_9);

					}

					// Team labels
				} else if (pref_map_objects_color == 5) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_cs_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_cs_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_cs_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_cs_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_cs_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_cs_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_cs_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_cs_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_cs_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_cs_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_cs_2);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_cs_3);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wu_cs_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wu_cs_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wu_cs_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wu_cs_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_cs_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_cs_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_cs_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_cs_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_cs_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_cs_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_cs_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_cs_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_cs_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_cs_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_cs_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_cs_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_cs_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_sc_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_sc_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_sc_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_sc_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_cs_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_cs_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_cs_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_cs_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res,
							R.drawable.dig_cs_1);
					b_dig[1] = BitmapFactory.decodeResource(res,
							R.drawable.dig_cs_2);
					b_dig[2] = BitmapFactory.decodeResource(res,
							R.drawable.dig_cs_3);
					b_dig[3] = BitmapFactory.decodeResource(res,
							R.drawable.dig_cs_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_cs_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_cs_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_cs_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_cs_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_cs_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_cs_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_cs_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_cs_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_cs_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_cs_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_cs_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_cs_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_cs_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_cs_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_cs_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_cs_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_cs_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.tree_cs_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.tree_cs_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.tree_cs_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.tree_cs_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_cs_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_cs_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_cs_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_cs_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_cs_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_cs_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_cs_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_cs_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_cs_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_cs_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_cs_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_cs_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_cs_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_cs_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_cs_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_cs_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_s_1);
					// Set 5 uses the footprints, preview images and labels of set 1.
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_s_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_s_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_s_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_s_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_s_9);

					}

					// Team labels
				} else if (pref_map_objects_color == 6) {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bw_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bw_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bw_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bw_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bw_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bw_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bw_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bw_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_bw_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_bw_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_bw_2);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_bw_3);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wau_bw_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wau_bw_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wau_bw_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wau_bw_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_bw_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bw_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bw_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bw_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bw_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bw_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bw_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bw_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bw_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bw_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bw_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bw_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bw_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bw_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bw_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bw_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bw_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bw_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bw_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bw_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bw_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res, R.drawable.dig_1);
					// Set 6 and the last set use the dig frames of set 0.
					b_dig[1] = BitmapFactory.decodeResource(res, R.drawable.dig_2);
					b_dig[2] = BitmapFactory.decodeResource(res, R.drawable.dig_3);
					b_dig[3] = BitmapFactory.decodeResource(res, R.drawable.dig_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_bw_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bw_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bw_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bw_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bw_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bw_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bw_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bw_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bw_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bw_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bw_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bw_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bw_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bw_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bw_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bw_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bw_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bw_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bw_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bw_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bw_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bw_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bw_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bw_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bw_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bw_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bw_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bw_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bw_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bw_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bw_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bw_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bw_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bw_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bw_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bw_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bw_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_1);
					// Set 6 uses the footprints, preview images and labels of set 0.
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_9);

					}

					// Team labels
				} else {
					// Water collision
					b_water_a_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bwc_1);
					b_water_a_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bwc_2);
					b_water_a_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bwc_3);
					b_water_a_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wal_bwc_4);

					b_water_l[0] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bwc_1);
					b_water_l[1] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bwc_2);
					b_water_l[2] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bwc_3);
					b_water_l[3] = BitmapFactory.decodeResource(res,
							R.drawable.wl_bwc_4);

					b_water_a_r[0] = BitmapFactory.decodeResource(res,
							R.drawable.war_bwc_1);
					b_water_a_r[1] = BitmapFactory.decodeResource(res,
							R.drawable.war_bwc_2);
					b_water_a_r[2] = BitmapFactory.decodeResource(res,
							R.drawable.war_bwc_2);
					b_water_a_r[3] = BitmapFactory.decodeResource(res,
							R.drawable.war_bwc_3);

					b_water_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.wu_bwc_1);
					b_water_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.wu_bwc_2);
					b_water_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.wu_bwc_3);
					b_water_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.wu_bwc_4);

					b_blot = BitmapFactory.decodeResource(res,
							R.drawable.blo_bwc_1);

					// Water collision

					// Fire collision
					b_fire[0] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bwc_1);
					b_fire[1] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bwc_2);
					b_fire[2] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bwc_3);
					b_fire[3] = BitmapFactory.decodeResource(res,
							R.drawable.fir_bwc_4);

					// Fire collision

					// Mount collision
					b_mount[0] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bwc_1);
					b_mount[1] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bwc_2);
					b_mount[2] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bwc_3);
					b_mount[3] = BitmapFactory.decodeResource(res,
							R.drawable.mon_bwc_4);

					// Mount collision

					// Palm collision
					b_palm_u[0] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bwc_1);
					b_palm_u[1] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bwc_2);
					b_palm_u[2] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bwc_3);
					b_palm_u[3] = BitmapFactory.decodeResource(res,
							R.drawable.pal_bwc_4);

					b_palm_d[0] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bwc_1);
					b_palm_d[1] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bwc_2);
					b_palm_d[2] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bwc_3);
					b_palm_d[3] = BitmapFactory.decodeResource(res,
							R.drawable.pas_bwc_4);

					// Palm collision

					// Treasure Ico
					b_treasure[0] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bwc_1);
					b_treasure[1] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bwc_2);
					b_treasure[2] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bwc_3);
					b_treasure[3] = BitmapFactory.decodeResource(res,
							R.drawable.tre_bwc_4);

					// Treasure Ico

					// Dig Ico
					b_dig[0] = BitmapFactory.decodeResource(res, R.drawable.dig_1);
					b_dig[1] = BitmapFactory.decodeResource(res, R.drawable.dig_2);
					b_dig[2] = BitmapFactory.decodeResource(res, R.drawable.dig_3);
					b_dig[3] = BitmapFactory.decodeResource(res, R.drawable.dig_4);
					// Dig Ico

					// Stones background
					b_stones = BitmapFactory.decodeResource(res,
							R.drawable.sts_bwc_1);

					b_stonehenge[0] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bwc_1);
					b_stonehenge[1] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bwc_1);
					b_stonehenge[2] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bwc_1);
					b_stonehenge[3] = BitmapFactory.decodeResource(res,
							R.drawable.sto_bwc_1);
					b_cave[0] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bwc_1);
					b_cave[1] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bwc_1);
					b_cave[2] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bwc_1);
					b_cave[3] = BitmapFactory.decodeResource(res,
							R.drawable.cav_bwc_1);

					// Stones background

					// Center Move Ico
					b_center[0] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bwc_1);
					b_center[1] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bwc_2);
					b_center[2] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bwc_3);
					b_center[3] = BitmapFactory.decodeResource(res,
							R.drawable.cen_bwc_4);
					// Center Move Ico

					// Object1
					b_object1[0] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bwc_1);
					b_object1[1] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bwc_1);
					b_object1[2] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bwc_1);
					b_object1[3] = BitmapFactory.decodeResource(res,
							R.drawable.obj_bwc_1);
					// Object1

					// Object2
					b_object2[0] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bwc_1);
					b_object2[1] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bwc_2);
					b_object2[2] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bwc_3);
					b_object2[3] = BitmapFactory.decodeResource(res,
							R.drawable.tree_bwc_4);
					// Object2

					// Corners UP
					b_LU[0] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bwc_1);
					b_LU[1] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bwc_2);
					b_LU[2] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bwc_3);
					b_LU[3] = BitmapFactory.decodeResource(res,
							R.drawable.lu2_bwc_4);
					// Corners UP

					// Corners DOWN
					b_LD[0] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bwc_1);
					b_LD[1] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bwc_2);
					b_LD[2] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bwc_3);
					b_LD[3] = BitmapFactory.decodeResource(res,
							R.drawable.ld2_bwc_4);

					// Corners DOWN

					// Corners UP RIGTH
					b_RU[0] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bwc_1);
					b_RU[1] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bwc_2);
					b_RU[2] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bwc_3);
					b_RU[3] = BitmapFactory.decodeResource(res,
							R.drawable.ru2_bwc_4);

					// Corners UP RIGTH

					// Corners DOWN RIGTH
					b_RD[0] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bwc_1);
					b_RD[1] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bwc_2);
					b_RD[2] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bwc_3);
					b_RD[3] = BitmapFactory.decodeResource(res,
							R.drawable.rd2_bwc_4);

					// Corners DOWN RIGTH

					// Cross Move Ico normal
					b_cross = BitmapFactory
							.decodeResource(res, R.drawable.cro_1);
					// Cross Move Ico normal

					// Cross Source
					b_cross_src = BitmapFactory.decodeResource(res,
							R.drawable.cro_1_n);
					// Cross Source

					// Footstep
					b_step_l = BitmapFactory.decodeResource(res,
							R.drawable.stl_1);
					// The last set uses the footprints and labels of set 0 but has its own preview
					// images.
					b_step_r = BitmapFactory.decodeResource(res,
							R.drawable.str_1);
					// Footstep

					// Preview
					if (pref_preview_image == 0) {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_bwc_1);
					} else {
						b_preview_src = BitmapFactory.decodeResource(res,
								R.drawable.pre_bwc_2);
					}
					// Preview

					// Team labels
					if (pref_team_right_label == 0) {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_9);

					} else {
						b_lbl_r[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_0);

						b_lbl_r[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_1);

						b_lbl_r[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_2);

						b_lbl_r[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_3);

						b_lbl_r[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_4);

						b_lbl_r[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_5);

						b_lbl_r[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_6);

						b_lbl_r[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_7);

						b_lbl_r[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_8);

						b_lbl_r[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_9);

					}

					if (pref_team_left_label == 0) {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_1_9);

					} else {
						b_lbl_l[0] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_0);

						b_lbl_l[1] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_1);

						b_lbl_l[2] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_2);

						b_lbl_l[3] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_3);

						b_lbl_l[4] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_4);

						b_lbl_l[5] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_5);

						b_lbl_l[6] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_6);

						b_lbl_l[7] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_7);

						b_lbl_l[8] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_8);

						b_lbl_l[9] = BitmapFactory.decodeResource(res,
								R.drawable.lbl_2_9);

					}

					// Team labels
				}

			}

			// BMP SCALING

			if (factor_scaling != 1) {

				// Sprites are scaled to whole cells: R by 2R for the three tall water pieces, 2R
				// by R for water_u and the mountain, 2R by 2R for center and corners, and R by R
				// for the rest. These sizes must match the _out buffers and masks created below,
				// which use the same casts.
				for (int i = 0; i <= 3; i++) {
					b_water_a_l[i] = Bitmap.createScaledBitmap(b_water_a_l[i],
							(int) R_map_min, (int) (R_map_min * 2), true);
					b_water_a_r[i] = Bitmap.createScaledBitmap(b_water_a_r[i],
							(int) R_map_min, (int) (R_map_min * 2), true);
					b_water_l[i] = Bitmap.createScaledBitmap(b_water_l[i],
							(int) R_map_min, (int) (R_map_min * 2), true);
					b_water_u[i] = Bitmap.createScaledBitmap(b_water_u[i],
							(int) (R_map_min * 2), (int) (R_map_min), true);
					b_mount[i] = Bitmap.createScaledBitmap(b_mount[i],
							(int) (R_map_min * 2), (int) (R_map_min), true);
					b_fire[i] = Bitmap.createScaledBitmap(b_fire[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_palm_d[i] = Bitmap.createScaledBitmap(b_palm_d[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_palm_u[i] = Bitmap.createScaledBitmap(b_palm_u[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_treasure[i] = Bitmap.createScaledBitmap(b_treasure[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_dig[i] = Bitmap.createScaledBitmap(b_dig[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_cave[i] = Bitmap.createScaledBitmap(b_cave[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_stonehenge[i] = Bitmap.createScaledBitmap(
							b_stonehenge[i], (int) (R_map_min),
							(int) (R_map_min), true);
					b_center[i] = Bitmap.createScaledBitmap(b_center[i],
							(int) (R_map_min * 2), (int) (R_map_min * 2), true);
					b_object1[i] = Bitmap.createScaledBitmap(b_object1[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_object2[i] = Bitmap.createScaledBitmap(b_object2[i],
							(int) (R_map_min), (int) (R_map_min), true);
					b_LU[i] = Bitmap.createScaledBitmap(b_LU[i],
							(int) (R_map_min * 2), (int) (R_map_min * 2), true);
					b_LD[i] = Bitmap.createScaledBitmap(b_LD[i],
							(int) (R_map_min * 2), (int) (R_map_min * 2), true);
					b_RU[i] = Bitmap.createScaledBitmap(b_RU[i],
							(int) (R_map_min * 2), (int) (R_map_min * 2), true);
					b_RD[i] = Bitmap.createScaledBitmap(b_RD[i],
							(int) (R_map_min * 2), (int) (R_map_min * 2), true);
				}

			}

			if (factor_scaling != 1) {

				// Labels are scaled to one cell square, whatever their decoded shape.
				for (int i = 0; i <= 9; i++) {
					b_lbl_l[i] = Bitmap.createScaledBitmap(b_lbl_l[i],
							(int) R_map_min, (int) R_map_min, true);
					b_lbl_r[i] = Bitmap.createScaledBitmap(b_lbl_r[i],
							(int) R_map_min, (int) R_map_min, true);
				}

			}

			if (factor_scaling != 1) {

				// The cross, its source image, blot and stones become one cell square.
				b_cross = Bitmap.createScaledBitmap(b_cross,
						(int) R_map_min, (int) R_map_min, true);
						b_cross_src = Bitmap.createScaledBitmap(b_cross_src,
								(int) R_map_min, (int) R_map_min, true);

				b_blot = Bitmap.createScaledBitmap(b_blot, (int) R_map_min,
						(int) R_map_min, true);

				b_stones = Bitmap.createScaledBitmap(b_stones, (int) R_map_min,
						(int) R_map_min, true);

				// The preview keeps its aspect ratio and is scaled by 0.7 times factor_scaling,
				// e.g. a 400 px wide image at factor 2 becomes 560 px.
				b_preview_src = Bitmap.createScaledBitmap(b_preview_src,
						(int) (b_preview_src.getWidth() * factor_scaling * 0.7f),
						(int) (b_preview_src.getHeight() * factor_scaling * 0.7f),
						true);

			}
			// Footprints keep their proportions, scaled by factor_scaling_team.
			if (factor_scaling_team != 1) {
				b_step_l = Bitmap.createScaledBitmap(b_step_l,
						(int) (b_step_l.getWidth() * factor_scaling_team),
						(int) (b_step_l.getHeight() * factor_scaling_team), true);

				b_step_r = Bitmap.createScaledBitmap(b_step_r,
						(int) (b_step_r.getWidth() * factor_scaling_team),
						(int) (b_step_r.getHeight() * factor_scaling_team), true);
			}
			
			/* Bitmap creating */
			b_preview_mask = Bitmap.createBitmap(b_preview_src.getWidth(),
					b_preview_src.getHeight(), Bitmap.Config.ARGB_8888);

			// Both preview buffers take the scaled image size, so onConvergPre, which tests
			// against b_preview_src, keeps the tracers inside the mask.
			b_preview_out = Bitmap.createBitmap(b_preview_src.getWidth(),
					b_preview_src.getHeight(), Bitmap.Config.ARGB_8888);

			b_preview_mask.eraseColor(Color.TRANSPARENT);

			// Each scratch buffer has the cell shape of its sprite, so the DST_IN pass lines the
			// mask up pixel for pixel at the origin.
			b_water_a_l_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_water_a_r_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_water_l_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_water_u_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_mount_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_palm_u_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_palm_d_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_blot_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_fire_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_stones_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_cave_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_stonehenge_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_center_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_object1_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_object2_out = Bitmap.createBitmap((int) R_map_min,
					(int) (R_map_min), Bitmap.Config.ARGB_8888);

			b_cross_out = Bitmap.createBitmap((int) R_map_min,
					(int) R_map_min, Bitmap.Config.ARGB_8888);

			b_LU_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_LD_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_RU_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_RD_out = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);

			/* Mask creating */
			b_center_mask = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_cross_mask = Bitmap.createBitmap((int) R_map_min,
					(int) R_map_min, Bitmap.Config.ARGB_8888);

			// The mask sizes repeat the buffer casts, so each mask and the buffer it is applied to
			// have identical dimensions.
			b_map_mask11 = Bitmap.createBitmap((int) R_map_min,
					(int) R_map_min, Bitmap.Config.ARGB_8888);
			b_map_mask21 = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min), Bitmap.Config.ARGB_8888);
			b_map_mask12 = Bitmap.createBitmap((int) (R_map_min),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);
			b_map_mask22 = Bitmap.createBitmap((int) (R_map_min * 2),
					(int) (R_map_min * 2), Bitmap.Config.ARGB_8888);

			// Background index 0 to 6 each names a portrait and a landscape resource, and any
			// other value uses the eighth pair; isPortret picks the variant with or without the _l
			// suffix.
			if (pref_background == 0) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_1);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_1);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_1_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_1_l);
				}
			} else if (pref_background == 1) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_2);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_2);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_2_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_2_l);
				}
			} else if (pref_background == 2) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_3);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_3);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_3_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_3_l);
				}
			} else if (pref_background == 3) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_4);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_4);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_4_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_4_l);
				}
			} else if (pref_background == 4) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_5);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_5);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_5_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_5_l);
				}
			} else if (pref_background == 5) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_6);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_6);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_6_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_6_l);
				}
			} else if (pref_background == 6) {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_7);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_7);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_7_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_7_l);
				}
			} else {
				if (isPortret) {
					b_back = BitmapFactory.decodeResource(res, R.drawable.b_8);
					b_overlay = BitmapFactory
							.decodeResource(res, R.drawable.b_8);
				} else {
					b_back = BitmapFactory.decodeResource(res,
							R.drawable.b_8_l);
					b_overlay = BitmapFactory.decodeResource(res,
							R.drawable.b_8_l);
				}
			}

			// Both images are stretched to the map area without filtering, ignoring the image
			// aspect ratio.
			b_back = Bitmap.createScaledBitmap(b_back, width_canvas,
					(int) height_canvas_noAB, false);
			b_overlay = Bitmap.createScaledBitmap(b_overlay, width_canvas,
					(int) height_canvas_noAB, false);

			/* Canvas creating */
			c_back = new Canvas(b_back);
			// c_back has to wrap the final scaled b_back, which is why the canvases are created
			// only after the scaling above.
			c_preview_mask = new Canvas(b_preview_mask);
			c_preview_out = new Canvas(b_preview_out);

			c_water_a_l_out = new Canvas(b_water_a_l_out);
			c_water_a_r_out = new Canvas(b_water_a_r_out);
			c_water_l_out = new Canvas(b_water_l_out);
			c_water_u_out = new Canvas(b_water_u_out);
			c_mount_out = new Canvas(b_mount_out);
			c_palm_u_out = new Canvas(b_palm_u_out);
			c_palm_d_out = new Canvas(b_palm_d_out);
			c_blot_out = new Canvas(b_blot_out);
			c_fire_out = new Canvas(b_fire_out);
			c_stones_out = new Canvas(b_stones_out);
			c_cave_out = new Canvas(b_cave_out);
			c_stonehenge_out = new Canvas(b_stonehenge_out);
			c_center_out = new Canvas(b_center_out);
			c_object1_out = new Canvas(b_object1_out);
			c_object2_out = new Canvas(b_object2_out);
			c_cross_out = new Canvas(b_cross_out);

			c_LU_out = new Canvas(b_LU_out);
			c_LD_out = new Canvas(b_LD_out);
			c_RU_out = new Canvas(b_RU_out);
			c_RD_out = new Canvas(b_RD_out);

			/* Mask canvas creating */
			c_center_mask = new Canvas(b_center_mask);
			c_cross_mask = new Canvas(b_cross_mask);

			c_map_mask11 = new Canvas(b_map_mask11);
			c_map_mask21 = new Canvas(b_map_mask21);
			c_map_mask12 = new Canvas(b_map_mask12);
			c_map_mask22 = new Canvas(b_map_mask22);

		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Becoming visible draws at once, which also restarts the 10 ms loop. Becoming hidden
			// cancels the queued frame, and draw() will not post again while mVisible is false.
			mVisible = visible;
			if (visible) {
				draw();
			} else {
				mHandler.removeCallbacks(mUpdateDisplay);

			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Lock rectangle of the new surface size.
			mScreenRect = new Rect(0, 0, width, height);

			// Every surface change, such as a rotation, runs a full reload and restarts the hunt
			// from SLEEP before drawing once.
			onEngineInit();
			draw();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Stops the loop: no frame stays queued, and draw() will not queue another.
			mVisible = false;
			mHandler.removeCallbacks(mUpdateDisplay);

		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Stops the loop on destroy in the same way as on surface loss.
			mVisible = false;
			mHandler.removeCallbacks(mUpdateDisplay);

		}

    }


}
