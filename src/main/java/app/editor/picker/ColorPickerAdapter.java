/*
 * Feeds the colour picker's RecyclerView. The constructor picks one of three hard-coded palettes
 * by fragment id, tags every entry with the ColorTarget it will colour, and keeps the result in
 * colors. getItemViewType splits entries into a transparent "remove" tile and ordinary swatches,
 * and onBindViewHolder draws each swatch as a GradientDrawable. Taps reach the single
 * ColorSelectListener in listener, either through ColorClickListener or through the remove
 * holder's own listener, while selected decides which swatch shows the check mark.
 */
package app.editor.picker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.models.ColorModel;
import com.pelridex.stickerapp.maker.models.ColorType;
import com.pelridex.stickerapp.maker.models.PatternGradientModel;

import app.stickers.ColorTarget;

import java.util.ArrayList;
import java.util.List;

public final class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Class-level list of 23 preset gradients, each an orientation plus two or three colour stops.
     * It is filled once when the class loads and appended, in order, to the label and text
     * palettes. Because it is static and mutable, anything added here appears in every label or
     * text palette built afterwards.
     */
    public final static ArrayList<PatternGradientModel> gradients = new ArrayList<>();

    static {
        // Each entry pairs a GradientDrawable orientation with its stops in drawing order.
        // Color.parseColor throws IllegalArgumentException on a malformed string, which would make
        // class initialisation fail.
        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.BL_TR,
                new int[]{Color.parseColor("#EAF599"), Color.parseColor("#7BF6F5")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#63C1FE"), Color.parseColor("#FBC1F2")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#6FE9D3"), Color.parseColor("#9082E6")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#FED3FE"), Color.parseColor("#FBCBBF")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#9DF1EC"), Color.parseColor("#4ACBC3")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#FFB983"), Color.parseColor("#FE6DE5")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#C9FEBE"), Color.parseColor("#FEADBA")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#FA7491"), Color.parseColor("#FF9A88")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#FD7096"), Color.parseColor("#FEE331")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#00A9C1"), Color.parseColor("#E6F97E")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#19D2E5"), Color.parseColor("#4326CA")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#FCAC39"), Color.parseColor("#FF4A86")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#FECF08"), Color.parseColor("#FE18BD")}
        ));

        // Three-stop presets start here. With no positions given, GradientDrawable spaces the
        // stops evenly, so the middle stop sits halfway along the orientation.
        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#31D9FF"), Color.parseColor("#F08887"), Color.parseColor("#FF5E4F")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#42C14A"), Color.parseColor("#00AB81"), Color.parseColor("#003B8E")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#004ABF"), Color.parseColor("#CB33A5"), Color.parseColor("#F76061")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.BL_TR,
                new int[]{Color.parseColor("#9BEFE1"), Color.parseColor("#4925F4")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.BL_TR,
                new int[]{Color.parseColor("#FF7BF5"), Color.parseColor("#5A86FF")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#FAC8FC"), Color.parseColor("#D100E0")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#36D08E"), Color.parseColor("#C8E077"), Color.parseColor("#FF54CE")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#8977EB"), Color.parseColor("#35F4FB"), Color.parseColor("#F5FE7E")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#634EF4"), Color.parseColor("#EBC7FA"), Color.parseColor("#5FE9C9")}
        ));

        gradients.add(new PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#6DCDD0"), Color.parseColor("#BDD7B9"), Color.parseColor("#FFA86D")}
        ));
    }


    /**
     * The palette this adapter shows, fixed in the constructor; an index into this list is the
     * adapter position.
     */
    public final List<ColorModel> colors;
    /**
     * Single receiver for both swatch taps and remove-tile taps. If it stays null, taps do
     * nothing.
     */
    public ColorSelectListener listener;
    /**
     * Current choice, used for the check mark and by findSelectedIndex. It is null until
     * setSelected runs; onBindViewHolder catches the exception that a null selection causes.
     */
    public ColorModel selected;

    /**
     * Makes a flat swatch by giving ColorModel the same resolved ARGB value as both ends of a
     * TR_BL gradient; with equal ends the orientation has no visible effect. The int is a colour
     * resource id, and ContextCompat.getColor throws Resources.NotFoundException for an unknown
     * id.
     */
    public static ColorModel createSolidColor(Context context, int color) {
        return new ColorModel(
                GradientDrawable.Orientation.TR_BL,
                ContextCompat.getColor(context, color),
                ContextCompat.getColor(context, color)
        );
    }

    /**
     * Both are set from the constructor's activity. onBindViewHolder uses context to resolve the
     * black check tint, and onCreateViewHolder uses inflater for both row layouts.
     */
    public Context context;
    public LayoutInflater inflater;

    /**
     * Works like createSolidColor but uses a TL_BR orientation and also stores the given name
     * through setId. The palettes use the strings "5" down to "1" for five such entries.
     */
    public static ColorModel createNamedColor(Context context, String name, int color) {
        ColorModel colorModel = new ColorModel(
                GradientDrawable.Orientation.TL_BR,
                ContextCompat.getColor(context, color),
                ContextCompat.getColor(context, color)
        );
        colorModel.setId(name);
        return colorModel;
    }

    /**
     * Builds the label palette, 66 entries in all: opaque black, five named colours, 34 flat
     * colours, the 23 shared presets and two resource-based gradients, with a transparent entry
     * placed at index 0 at the end.
     */
    public static ArrayList<ColorModel> buildDefaultColors(Context context) {
        ArrayList<ColorModel> list;
        list = new ArrayList<>();
        // Built with ColorType.ONE and a one-element array instead of two equal ends; -16777216 is
        // 0xFF000000, fully opaque black.
        list.add(new ColorModel(ColorType.ONE, new int[]{-16777216}));

        list.add(createNamedColor(context, "5", R.color.cc4));
        list.add(createNamedColor(context, "4", R.color.cc3));
        list.add(createNamedColor(context, "3", R.color.cc2));
        list.add(createNamedColor(context, "2", R.color.h1));
        list.add(createNamedColor(context, "1", R.color.white));

        list.add(createSolidColor(context, R.color.c21));
        list.add(createSolidColor(context, R.color.light_pink));
        list.add(createSolidColor(context, R.color.light_coral));
        list.add(createSolidColor(context, R.color.coral));

        list.add(createSolidColor(context, R.color.fire_brick));
        list.add(createSolidColor(context, R.color.brown));
        list.add(createSolidColor(context, R.color.red));

        list.add(createSolidColor(context, R.color.beige));
        list.add(createSolidColor(context, R.color.khaki));
        list.add(createSolidColor(context, R.color.burly_wood));


        list.add(createSolidColor(context, R.color.c24));
        list.add(createSolidColor(context, R.color.c23));
        list.add(createSolidColor(context, R.color.c22));
        list.add(createSolidColor(context, R.color.c20));
        list.add(createSolidColor(context, R.color.c19));
        list.add(createSolidColor(context, R.color.c18));
        list.add(createSolidColor(context, R.color.c17));
        list.add(createSolidColor(context, R.color.c16));
        list.add(createSolidColor(context, R.color.c15));
        list.add(createSolidColor(context, R.color.c14));
        list.add(createSolidColor(context, R.color.c13));
        list.add(createSolidColor(context, R.color.c12));
        list.add(createSolidColor(context, R.color.c11));
        list.add(createSolidColor(context, R.color.c10));
        list.add(createSolidColor(context, R.color.c9));
        list.add(createSolidColor(context, R.color.c8));
        list.add(createSolidColor(context, R.color.c7));
        list.add(createSolidColor(context, R.color.c6));
        list.add(createSolidColor(context, R.color.c29));
        list.add(createSolidColor(context, R.color.c5));
        list.add(createSolidColor(context, R.color.c4));
        list.add(createSolidColor(context, R.color.c3));
        list.add(createSolidColor(context, R.color.c2));
        list.add(createSolidColor(context, R.color.c1));

        // A new ColorModel for each preset means setting colorFor later leaves the shared
        // gradients list untouched.
        for (int j = 0; j < gradients.size(); j++) {
            list.add(new ColorModel(
                    gradients.get(j).getOrientation(),
                    gradients.get(j).getColors()
            ));
        }

        // These two gradients take their stops from colour resources, so they are resolved against
        // the given context each time the palette is built.
        list.add(new ColorModel(
                GradientDrawable.Orientation.TL_BR,
                ContextCompat.getColor(context, R.color.orchid),
                ContextCompat.getColor(context, R.color.royal_blue)
        ));

        list.add(new ColorModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                ContextCompat.getColor(context, R.color.medium_spring_green),
                ContextCompat.getColor(context, R.color.deep_sky_blue)
        ));
        // Inserted last but at index 0, which shifts every other entry down by one. Since
        // getItemViewType treats a first colour of 0 as the remove tile, that tile ends up first.
        list.add(0, new ColorModel(ColorType.ONE, new int[]{0}));
        return list;
    }

    /**
     * Sizes of the built palettes: 66 entries for 3, 43 flat-only entries with a leading
     * transparent entry for 2, and 68 entries with flat colours plus all gradients for 1. Each
     * branch then sets colorFor on every entry; an unrecognised id leaves colors empty, so the
     * picker shows no rows.
     */
    public ColorPickerAdapter(FragmentActivity activity, int fragmentId) {
        ArrayList<ColorModel> list = new ArrayList<>();
        // 1: text colours, 2: border colours, 3: label colours; any other value leaves the list empty
        if (fragmentId == 3) {
            // Reuses the shared builder, then overwrites colorFor on all 66 entries, including the
            // transparent one at index 0.
            list = buildDefaultColors(activity);
            for (ColorModel colorModel : list) {
                colorModel.colorFor = ColorTarget.LABEL;
            }
        } else if (fragmentId == 2) {


            list = new ArrayList<>();

            // The border palette repeats the label palette's opening entries but swaps in a few
            // different resources and adds no gradients.
            list.add(new ColorModel(ColorType.ONE, new int[]{-16777216}));

            list.add(createNamedColor(activity, "5", R.color.cc4));
            list.add(createNamedColor(activity, "4", R.color.cc3));
            list.add(createNamedColor(activity, "3", R.color.cc2));
            list.add(createNamedColor(activity, "2", R.color.h1));
            list.add(createNamedColor(activity, "1", R.color.white));

            list.add(createSolidColor(activity, R.color.c21));
            list.add(createSolidColor(activity, R.color.light_pink));
            list.add(createSolidColor(activity, R.color.light_coral));
            list.add(createSolidColor(activity, R.color.coral));

            list.add(createSolidColor(activity, R.color.fire_brick));
            list.add(createSolidColor(activity, R.color.brown));
            list.add(createSolidColor(activity, R.color.temp_2_c1));

            list.add(createSolidColor(activity, R.color.beige));
            list.add(createSolidColor(activity, R.color.khaki));
            list.add(createSolidColor(activity, R.color.burly_wood));
            list.add(createSolidColor(activity, R.color.temp_1_c1));

            list.add(createSolidColor(activity, R.color.c24));
            list.add(createSolidColor(activity, R.color.c23));
            list.add(createSolidColor(activity, R.color.c22));
            list.add(createSolidColor(activity, R.color.c20));
            list.add(createSolidColor(activity, R.color.c19));
            list.add(createSolidColor(activity, R.color.c18));
            list.add(createSolidColor(activity, R.color.c17));
            list.add(createSolidColor(activity, R.color.c16));
            list.add(createSolidColor(activity, R.color.c15));
            list.add(createSolidColor(activity, R.color.c14));
            list.add(createSolidColor(activity, R.color.c13));
            list.add(createSolidColor(activity, R.color.c12));
            list.add(createSolidColor(activity, R.color.c11));
            list.add(createSolidColor(activity, R.color.c10));
            list.add(createSolidColor(activity, R.color.c9));
            list.add(createSolidColor(activity, R.color.c8));
            list.add(createSolidColor(activity, R.color.temp_1_c2));
            list.add(createSolidColor(activity, R.color.c7));
            list.add(createSolidColor(activity, R.color.c6));
            list.add(createSolidColor(activity, R.color.c29));
            list.add(createSolidColor(activity, R.color.c5));
            list.add(createSolidColor(activity, R.color.c4));
            list.add(createSolidColor(activity, R.color.c3));
            list.add(createSolidColor(activity, R.color.c2));
            list.add(createSolidColor(activity, R.color.c1));
            // Placed at index 0 only after the flat colours are added, so the remove tile leads
            // the border list, as it does in buildDefaultColors.
            list.add(0, new ColorModel(ColorType.ONE, new int[]{0}));
            // Runs after the insertion, so the transparent entry is tagged BORDER as well.
            for (ColorModel colorModel : list) {
                colorModel.colorFor = ColorTarget.BORDER;
            }


        } else if (fragmentId == 1) {

            list = new ArrayList<>();

            // The text palette inserts no transparent entry at index 0, unlike the other two.
            list.add(new ColorModel(ColorType.ONE, new int[]{-16777216}));

            list.add(createNamedColor(activity, "5", R.color.cc4));
            list.add(createNamedColor(activity, "4", R.color.cc3));
            list.add(createNamedColor(activity, "3", R.color.cc2));
            list.add(createNamedColor(activity, "2", R.color.h1));
            list.add(createNamedColor(activity, "1", R.color.white));

            list.add(createSolidColor(activity, R.color.c21));
            list.add(createSolidColor(activity, R.color.light_pink));
            list.add(createSolidColor(activity, R.color.light_coral));
            list.add(createSolidColor(activity, R.color.coral));

            list.add(createSolidColor(activity, R.color.fire_brick));
            list.add(createSolidColor(activity, R.color.brown));
            list.add(createSolidColor(activity, R.color.red));

            list.add(createSolidColor(activity, R.color.beige));
            list.add(createSolidColor(activity, R.color.khaki));
            list.add(createSolidColor(activity, R.color.burly_wood));
            list.add(createSolidColor(activity, R.color.temp_1_c1));

            list.add(createSolidColor(activity, R.color.c24));
            list.add(createSolidColor(activity, R.color.c23));
            list.add(createSolidColor(activity, R.color.c22));
            list.add(createSolidColor(activity, R.color.c20));
            list.add(createSolidColor(activity, R.color.c19));
            list.add(createSolidColor(activity, R.color.c18));
            list.add(createSolidColor(activity, R.color.c17));
            list.add(createSolidColor(activity, R.color.c16));
            list.add(createSolidColor(activity, R.color.c15));
            list.add(createSolidColor(activity, R.color.c14));
            list.add(createSolidColor(activity, R.color.c13));
            list.add(createSolidColor(activity, R.color.c12));
            list.add(createSolidColor(activity, R.color.c11));
            list.add(createSolidColor(activity, R.color.c10));
            list.add(createSolidColor(activity, R.color.c9));
            list.add(createSolidColor(activity, R.color.c8));
            list.add(createSolidColor(activity, R.color.deep_sky_blue));
            list.add(createSolidColor(activity, R.color.c7));
            list.add(createSolidColor(activity, R.color.temp_1_c2));
            list.add(createSolidColor(activity, R.color.c6));
            list.add(createSolidColor(activity, R.color.c29));
            list.add(createSolidColor(activity, R.color.c5));
            list.add(createSolidColor(activity, R.color.c4));
            list.add(createSolidColor(activity, R.color.c3));
            list.add(createSolidColor(activity, R.color.c2));
            list.add(createSolidColor(activity, R.color.c1));

            // Gradients follow the flat colours, in the same order as in the label palette.
            for (int j = 0; j < gradients.size(); j++) {
                list.add(new ColorModel(
                        gradients.get(j).getOrientation(),
                        gradients.get(j).getColors()
                ));
            }
            list.add(new ColorModel(
                    GradientDrawable.Orientation.TL_BR,
                    ContextCompat.getColor(activity, R.color.orchid),
                    ContextCompat.getColor(activity, R.color.royal_blue)
            ));

            list.add(new ColorModel(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    ContextCompat.getColor(activity, R.color.medium_spring_green),
                    ContextCompat.getColor(activity, R.color.deep_sky_blue)
            ));
            // Tagging happens last, so the flat colours, the presets and the two resource
            // gradients all get TEXT.
            for (ColorModel colorModel : list) {
                colorModel.colorFor = ColorTarget.TEXT;
            }


        }
        // Each branch builds a fresh list, so no two adapters share one palette list.
        context = activity;
        inflater = LayoutInflater.from(activity);
        colors = list;
        context = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The opacity change edits that ColorModel's own colors array in place, so the caller's object
     * sees it too. Example: 0x80FF0000 becomes 0xFFFF0000. The argument must not be null, or the
     * loop throws NullPointerException.
     */
    public void setSelected(ColorModel selected) {
        this.selected = selected;
        // every non-transparent colour of the selection is made fully opaque
        for (int index = 0; index < this.selected.colors.length; index++) {
            // Zero is skipped because giving it alpha 255 would turn a transparent value into
            // opaque black, 0xFF000000.
            if (this.selected.colors[index] != 0) {
                this.selected.colors[index] = ColorUtils.setAlphaComponent(
                        this.selected.colors[index],
                        255
                );
            }
        }

    }

    /**
     * Returns 2 for the remove tile and 1 for everything else; onCreateViewHolder and
     * onBindViewHolder both switch on these two values. Only the first colour is checked, so any
     * entry whose first stop is 0 is shown as a remove tile.
     */
    @Override
    public int getItemViewType(int position) {
        // a transparent first colour marks the "no colour" entry
        if (colors.get(position).colors[0] == 0)
            return 2;
        else {
            return 1;
        }
    }


    /**
     * Linear scan for the first entry whose first two colours equal the selection's, returning
     * that position or -1. Only two stops are compared, so a three-stop selection matches any
     * entry that shares its first two. Any exception raised while reading, such as from a null
     * selection or an index past an array's end, is printed and the scan moves on to the next
     * index.
     */
    public int findSelectedIndex() {
        int index = 0;
        for (index = 0; index < colors.size(); index++) {
            try {

                if (selected.colors[0] == colors.get(index).colors[0]
                        && selected.colors[1] == colors.get(index).colors[1])
                    return index;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also returned for an empty palette, or when every comparison failed or threw.
        return -1;
    }

    /**
     * Inflates the remove layout for type 2 and the swatch layout for type 1. attachToRoot is
     * false because RecyclerView attaches rows itself. The null default is never reached while
     * getItemViewType returns only 1 or 2.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new RemoveColorViewHolder(inflater.inflate(R.layout.remove_colo_item_list, parent, false));
            case 1:
                return new ColorViewHolder(inflater.inflate(R.layout.color_picker_item_list, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the position's view type rather than the holder's, which matches because
        // RecyclerView created the holder for that same type.
        switch (getItemViewType(position)) {
            case 2:
                RemoveColorViewHolder removeColorViewHolder = (RemoveColorViewHolder) holder;
                ColorModel color = colors.get(position);
                View rColorView = removeColorViewHolder.colorView;

                // Two RectShapes are stacked in a LayerDrawable: the first fills with -1 (opaque
                // white, 0xFFFFFFFF) and the second strokes in opaque black. The entry's own
                // colour is not drawn.
                ShapeDrawable sh = new ShapeDrawable(new RectShape());
                sh.getPaint().setStyle(Paint.Style.FILL);
                sh.getPaint().setColor(-1);
                ShapeDrawable r = new ShapeDrawable(new RectShape());
                r.getPaint().setStyle(Paint.Style.STROKE);
                r.getPaint().setColor(-16777216);
                rColorView.setBackground(new LayerDrawable(new Drawable[]{sh, r}));

                break;
            default:
                ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
                ColorModel colorModel = colors.get(position);
                View colorView = colorViewHolder.colorView;
                ImageView checkImage = colorViewHolder.checkImage;

                // Draws the entry's own orientation and stop array, so a flat colour is just two
                // equal stops. The corner radius is in pixels.
                GradientDrawable gd = new GradientDrawable(
                        colorModel.getOrientation(),
                        colorModel.colors
                );
                gd.setCornerRadius(6f);

                // Only the exact value -1, opaque white, gets the 2-pixel black outline; a white
                // with lower alpha does not.
                if (colorModel.colors[0] == -1) {
                    gd.setStroke(2, Color.BLACK);
                }
                colorView.setBackground(gd);

                // equals is called on selected, so a null selection throws. The catch prints the
                // exception and leaves the check at whatever visibility the recycled view had. A
                // match depends on ColorModel.equals.
                try {
                    checkImage.setVisibility(selected.equals(colorModel) ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All-white entries get a black check; every other entry here gets a white one.
                // This branch only sees entries whose first colour is non-zero, so the else-if
                // always holds when the white test fails.
                if (colorModel.colors[0] == Color.WHITE && colorModel.colors[1] == Color.WHITE) {
                    checkImage.setImageTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.black)
                    ));
                    checkImage.setImageResource(R.drawable.check_circle);
                } else if (colorModel.colors[0] != 0) {
                    checkImage.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                    checkImage.setImageResource(R.drawable.check_circle);
                }

                // A new listener is created on every bind, tying the tap to the entry now at this
                // position, so a recycled row never reports a stale colour.
                colorViewHolder.itemView.setOnClickListener(new ColorClickListener(this, colorModel));

                break;
        }
    }

    /**
     * Counts every entry, including the remove tile.
     */
    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Receives the tapped ColorModel, including the transparent entry when the remove tile is
     * tapped.
     */
    public interface ColorSelectListener {
        void onColorSelected(ColorModel color);
    }

    /**
     * Looks up the swatch view and its check image once per inflated row, so binding needs no
     * findViewById.
     */
    public final class ColorViewHolder extends RecyclerView.ViewHolder {

        public final View colorView;
        public final ImageView checkImage;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);
            checkImage = itemView.findViewById(R.id.check_image);
        }
    }


    /**
     * Row for a transparent entry. Its tap listener is set once here and looks up the entry by
     * getBindingAdapterPosition at tap time, so it reports whatever entry the row currently shows.
     */
    public final class RemoveColorViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives the anonymous listener below access to the enclosing adapter, since inside that
         * listener "this" refers to the listener itself.
         */
        final ColorPickerAdapter getAdapter() {
            return ColorPickerAdapter.this;
        }

        public final View colorView;


        public RemoveColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);
            ImageView checkImage = itemView.findViewById(R.id.check_image);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColorPickerAdapter adapter = getAdapter();
                    if (adapter.listener != null) {
                        adapter.listener.onColorSelected(adapter.colors.get(getBindingAdapterPosition()));
                    }
                }
            });
        }
    }


}
