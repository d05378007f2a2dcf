/*
 * Holds the text and image for two kinds of map error screens and exposes them through getters.
 * prepareRegionErrorScreen looks up a blur model by error type and fills in the title, message and
 * image, adding region details for some types. isErrorPrepared keeps a priority queue of blocking
 * errors, adding or removing one per call, and copies the message, button text and image from the
 * queue head. isCriticalError and getCriticalErrorModel report on that same queue.
 */
package com.telrotra.android.common.helpers;

import android.content.Context;

import com.telrotra.android.data.entity.moto.BlockMapModel;
import com.telrotra.android.data.entity.moto.BlurMapModel;
import com.telrotra.android.data.entity.moto.Region;

import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Queue;

public class MapErrorHandler {

    /**
     * The head is the PriorityError with the smallest getPriority value. Equality by model id
     * makes contains and remove match ids rather than object identity.
     */
    private Queue<PriorityError> criticalErrorQueue = new PriorityQueue<>();
    private Context context;
    private String errorTitle;
    private String errorMessage;
    private String btnMessage;
    private int errorImage;
    private boolean mapBlurred = false;

    public MapErrorHandler(Context context) {
        this.context = context;
    }

    public boolean isMapBlurred() {
        return mapBlurred;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getBtnMessage() {
        return btnMessage;
    }

    public int getErrorImage() {
        return errorImage;
    }

    public void prepareRegionErrorScreen(String errorType, Region errorRegion) {
        BlurMapModel model = BlurMapModel.getModel(errorType);
        // When no blur model matches, the method returns early and the previous title, message and
        // image are kept.
        mapBlurred = model != null;

        if (!mapBlurred) {
            return;
        }

        if (errorRegion == null) {
            errorTitle = context.getString(model.getTitle());
            errorMessage = context.getString(model.getMessage());
            errorImage = model.getImage();
            return;
        }

        // "soon" appends a space and the region's display name to the message. "hours" appends a
        // space, the start time, " - " and the end time. Any other type uses the plain message.
        switch (errorType) {
            case "soon": {

                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(model.getMessage()))
                        .append(" ").append(errorRegion.getDisplayName());

                errorTitle = context.getString(model.getTitle());
                errorMessage = sb.toString();
                errorImage = model.getImage();
                break;
            }
            case "hours": {
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(model.getMessage()))
                        .append(" ").append(errorRegion.getStartTime())
                        .append(" - ").append(errorRegion.getEndTime());

                errorTitle = context.getString(model.getTitle());
                errorMessage = sb.toString();
                errorImage = model.getImage();
                break;
            }
            default:
                errorTitle = context.getString(model.getTitle());
                errorMessage = context.getString(model.getMessage());
                errorImage = model.getImage();
        }
    }

    public boolean isErrorPrepared(String errorType, boolean isErrorShowing) {
        // Blocking errors carry no title, so any title left from a region screen is cleared.
        errorTitle = null;
        BlockMapModel model = BlockMapModel.getModel(errorType);

        PriorityError priorityError = new PriorityError(model);

        if (isErrorShowing) {
            if (!criticalErrorQueue.contains(priorityError))  {
                criticalErrorQueue.add(priorityError);
            }
        } else {
            // Hiding an error removes it by id. If another error remains, the recursive call
            // re-enters with the new head's id marked as showing; contains stops it from being
            // added twice, and the head's texts are loaded. Example: with a queue of A at priority
            // 1 and B at priority 3, hiding A leaves B and returns true.
            criticalErrorQueue.remove(priorityError);
            PriorityError nextError = criticalErrorQueue.peek();

            if (nextError == null) {
                return false;
            }

            isErrorPrepared(nextError.model.getId(), true);
        }

        PriorityError error = criticalErrorQueue.peek();

        if (error == null) {
            return false;
        }

        errorMessage = context.getString(error.model.getMessage());
        btnMessage = context.getString(error.model.getBtnMessage());
        errorImage = error.model.getImage();
        return true;
    }

    public boolean isCriticalError() {
        return !criticalErrorQueue.isEmpty();
    }

    public BlockMapModel getCriticalErrorModel() {
        PriorityError error = criticalErrorQueue.peek();

        if (error != null) {

            return error.model;
        } else {
            return null;
        }
    }

    class PriorityError implements Comparable<PriorityError> {

        private BlockMapModel model;

        PriorityError(BlockMapModel model) {
            this.model = model;
        }

        @Override
        public int compareTo(PriorityError priorityError) {
            return Integer.compare(this.model.getPriority(), priorityError.model.getPriority());
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof PriorityError)) {
                return false;
            }

            PriorityError pe = (PriorityError) obj;

            return Objects.equals(model.getId(), pe.model.getId());
        }

        @Override
        public int hashCode() {
            return Objects.hash(model.getId());
        }
    }
}
