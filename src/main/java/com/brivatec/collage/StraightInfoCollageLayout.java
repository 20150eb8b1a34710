/*
 * Turns the step list of a layout info into drawing calls on the straight layout base, one call
 * per step in list order. It has the same step types as the slant version, plus two more, and the
 * straight base takes fewer ratio arguments.
 */
package com.brivatec.collage;

import com.brivatec.collage.straight.StraightCollageLayout;

/**
 * Straight collage layout built from the steps of a layout info.
 */
public final class StraightInfoCollageLayout extends StraightCollageLayout {

    public final CollageLayout.Info info;

    public StraightInfoCollageLayout(CollageLayout.Info info) {
        super();
        this.info = info;
    }

    @Override
    public final void layout() {
        for (int i = 0, size = info.steps.size(); i < size; i++) {
            CollageLayout.Step step = info.steps.get(i);
            // Type 1 is a centered cross and type 0 is a centered line. Type 2 cuts the area into
            // hSize by vSize equal parts. Type 3 cuts it into step.part equal slices along one
            // direction. Type 4 cuts a spiral. Unknown types are ignored.
            switch (step.type) {
                case 1:
                    {
                        // The two 0.5f values put the cross at the middle of the area's width and
                        // height.
                        addCross(0.5f, 0.5f, step.position);
                    }

                    break;
                case 0:
                    {
                        addLine(
                                step.position,
                                step.direction == 0
                                        ? Line.Direction.HORIZONTAL
                                        : Line.Direction.VERTICAL,
                                0.5f);
                    }

                    break;
                case 2:
                    {
                        cutAreaEqualPart(step.position, step.hSize, step.vSize);
                    }

                    break;
                case 3:
                    {
                        cutAreaEqualPart(
                                step.position,
                                step.part,
                                step.direction == 0
                                        ? Line.Direction.HORIZONTAL
                                        : Line.Direction.VERTICAL);
                    }

                    break;
                case 4:
                    {
                        cutSpiral(step.position);
                    }

                    break;
            }
        }
    }
}
