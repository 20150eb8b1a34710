/*
 * Turns the step list of a layout info into drawing calls on the slant layout base. The steps run
 * in list order. Each later step uses the position index of an area made by the earlier ones.
 */
package com.brivatec.collage;

import com.brivatec.collage.slant.SlantCollageLayout;

/**
 * Slant collage layout built from the steps of a layout info.
 */
public final class SlantInfoCollageLayout extends SlantCollageLayout {

    public final CollageLayout.Info info;

    public SlantInfoCollageLayout(CollageLayout.Info info) {
        super();
        this.info = info;
    }

    @Override
    public final void layout() {
        // The size is read once before the loop, so the list must not change while layout runs.
        // Each step makes exactly one call to the base.
        for (int i = 0, size = info.steps.size(); i < size; i++) {
            CollageLayout.Step step = info.steps.get(i);
            // Type 1 adds a cross through the middle of the area, type 0 adds a line at the
            // middle, and type 2 cuts the area using hSize and vSize. Any other type is skipped
            // without error.
            switch (step.type) {
                case 1:
                    {
                        addCross(0.5f, 0.5f, 0.5f, 0.5f, step.position);
                    }

                    break;
                case 0:
                    {
                        addLine(
                                step.position,
                                step.direction == 0
                                        ? Line.Direction.HORIZONTAL
                                        : Line.Direction.VERTICAL,
                                0.5f,
                                0.5f);
                    }

                    break;
                case 2:
                    {
                        cutArea(step.position, step.hSize, step.vSize);
                    }

                    break;
            }
        }
    }
}
