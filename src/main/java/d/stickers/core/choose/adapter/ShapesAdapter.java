/*
 * Lists every CropImageView.CropShape except RECTANGLE and OVAL as a name label, in enum order,
 * and keeps track of one selected position. A tap stores that position, redraws every row so that
 * only the selected one uses the accent colour, and passes the shape to shapeSelectListener.
 * resetSelection removes the highlight without telling the listener.
 */
package d.stickers.core.choose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridex.stickerapp.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import d.stickers.core.choose.ShapeSelectListener;

/**
 * The shape masks of the chooser's shapes panel (every crop shape but the plain rectangle and
 * oval, which have their own buttons). The picked one is drawn in the accent color; a tap tells
 * shapeSelectListener.
 */
public class ShapesAdapter extends RecyclerView.Adapter<ShapesAdapter.ShapeHolder> {
    public ShapeSelectListener shapeSelectListener;
    private final LayoutInflater inflater;
    private final int accentColor;
    private final java.util.List<CropImageView.CropShape> shapes = new java.util.ArrayList<>();
    /**
     * -1 matches no position, so no row is highlighted.
     */
    private int selected = -1;

    public ShapesAdapter(Context context, int accentColor) {
        this.inflater = LayoutInflater.from(context);
        this.accentColor = accentColor;
        // Built once from the enum's declared order, so row positions follow that order.
        for (CropImageView.CropShape shape : CropImageView.CropShape.values()) {
            if (shape != CropImageView.CropShape.RECTANGLE && shape != CropImageView.CropShape.OVAL) {
                shapes.add(shape);
            }
        }
    }

    public static class ShapeHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ShapeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.shape_name);
        }
    }

    /** No shape is shown as picked. */
    public void resetSelection() {
        selected = -1;
        notifyDataSetChanged();
    }

    @Override
    public ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeHolder(inflater.inflate(R.layout.legacy4_shape_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeHolder holder, int position) {
        CropImageView.CropShape shape = shapes.get(position);
        holder.name.setText(shape.name());
        // 0xFF9E9E9E is the grey used for each row that is not selected.
        holder.name.setTextColor(position == selected ? accentColor : 0xFF9E9E9E);
        holder.itemView.setOnClickListener(v -> {
            // Takes the holder's position at the moment of the tap. The shape passed on is the one
            // captured when the row was bound.
            selected = holder.getBindingAdapterPosition();
            // A full refresh is needed because the row that was highlighted before must also be
            // redrawn in grey.
            notifyDataSetChanged();
            if (shapeSelectListener != null) {
                shapeSelectListener.onShapeSelected(shape);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shapes.size();
    }
}
