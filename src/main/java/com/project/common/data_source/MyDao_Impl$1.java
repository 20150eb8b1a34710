/*
 * Binds each draft entity to its INSERT statement for Room. The instance's kind picks both the SQL
 * text and the bind order, and bindAll binds every row's values, choosing the SQLite type from
 * each value's Java type. Matrices and lists pass through Converters as JSON text, bitmaps as PNG
 * bytes, and enums go in by name. A parent row must be inserted before its children, because the
 * child tables' foreign keys point at it.
 */
package com.project.common.data_source;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.project.common.db_table.FrameChildImageStickerModel;
import com.project.common.db_table.FrameChildImagesModel;
import com.project.common.db_table.FrameChildTextStickerModel;
import com.project.common.db_table.FrameParentModel;

/**
 * The drafts DAO's insert adapters, one class for the four tables: kind 0 the parent row, 1 its
 * images, 2 its image stickers, 3 its text stickers. An id of 0 lets SQLite pick the next one.
 */
public final class MyDao_Impl$1 extends EntityInsertionAdapter<Object> {
    /**
     * Picks the table. createQuery and bind switch on it the same way, and any value other than 0,
     * 1 or 2 lands in the text-sticker branch of both, so a new kind needs a case in each.
     */
    private final int kind;
    /**
     * Serializes matrices, lists and bitmaps into the JSON text and PNG bytes that the columns
     * hold.
     */
    private final Converters converters;

    public MyDao_Impl$1(androidx.appcompat.widget.TooltipPopup dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.converters = (Converters) dao.mMessageView;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                // A nonzero id is inserted as given, and if that id already exists, INSERT OR
                // ABORT fails with a constraint error.
                return "INSERT OR ABORT INTO `parent_frame_model` (`id`,`name`,`framePath`,`type`,`mask`,`bgPath`,`thumbnailPath`,`blurRadius`,`borderBgColor`,`borderBgColorOpacity`,`borderSize`,`borderRadius`,`pieces`,`theme`,`collageType`,`templatePosition`,`collageBg`,`editor`,`selectedId`,`originalWidth`,`originalHeight`,`borderBgColorPosition`,`padding`,`collageStyle`,`effectMatix`,`ratio`,`isComplexShapes`,`categoryName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `frame_child_images_model` (`id`,`parentId`,`originalPath`,`croppedPath`,`filterMatrix`,`dotPositionList`,`filterPosition`,`filterOpacity`,`adjustPosition`,`adjustmentValue`,`imagePosition`,`brightnessValue`,`contrastValue`,`highlightValue`,`shadowValue`,`sharpenValue`,`saturationValue`,`warmthValue`,`hueValue`,`tintValue`,`colorValue`,`exposureValue`,`vignetteValue`,`previousVignetteValue`,`imageMatrix`,`percentX`,`percentY`,`percentHeight`,`percentWidth`,`percentX1`,`percentY1`,`imgPerScaleX`,`imgPerScaleY`,`imgPerSkewX`,`imgPerSkewY`,`rotation`,`collagePiece`,`viewRotation`,`effectMatrix`,`effectBitmap`,`effectMode`,`effectOpacity`,`maskBitmap`,`maskMatrix`,`x`,`y`,`width`,`height`,`isLast`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `frame_child_image_sticker_model` (`id`,`parentId`,`drawable`,`positionMatrix`,`tag`,`blurRadius`,`alphaValue`,`originalBitmap`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `frame_child_text_sticker_model` (`id`,`parentId`,`fontName`,`fontPosition`,`text`,`fontColor`,`fontColorPosition`,`fontColorOpacity`,`textBg`,`textBgColor`,`textBgColorPosition`,`textBgColorOpacity`,`textStickerPosTag`,`positionMatrix`,`fontResource`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Each case's value list must follow the column list of the same case in createQuery one
        // for one, because bindAll binds by position only. A missing or swapped value shifts every
        // later column.
        switch (kind) {
            case 0: {
                FrameParentModel m = (FrameParentModel) entity;
                // Example: a new draft with id 0 binds 0 at position 1, which nullif turns into
                // NULL. collageStyle goes in as its enum name, and effectMatix goes in as JSON
                // text or NULL.
                bindAll(statement, m.getId(), m.getName(), m.getFramePath(), m.getType(),
                        m.getMask(), m.getBgPath(), m.getThumbnailPath(), m.getBlurRadius(),
                        m.getBorderBgColor(), m.getBorderBgColorOpacity(), m.getBorderSize(),
                        m.getBorderRadius(), m.getPieces(), m.getTheme(), m.getCollageType(),
                        m.getTemplatePosition(), m.getCollageBg(), m.getEditor(), m.getSelectedId(),
                        m.getOriginalWidth(), m.getOriginalHeight(), m.getBorderBgColorPosition(),
                        m.getPadding(), m.getCollageStyle().name(),
                        converters.fromFloatArray(m.getEffectMatix()), m.getRatio(),
                        m.isComplexShapes(), m.getCategoryName());
                break;
            }
            case 1: {
                FrameChildImagesModel m = (FrameChildImagesModel) entity;
                // effectMode is stored by enum name, such as MULTIPLY for
                // BlendModeCompat.MULTIPLY, or NULL when unset. effectBitmap and maskBitmap become
                // PNG BLOBs, and the four float-array matrices become JSON text.
                bindAll(statement, m.getId(), m.getParentId(), m.getOriginalPath(),
                        m.getCroppedPath(), converters.fromFloatArray(m.getFilterMatrix()),
                        converters.fromIntList(m.getDotPositionList()), m.getFilterPosition(),
                        m.getFilterOpacity(), m.getAdjustPosition(), m.getAdjustmentValue(),
                        m.getImagePosition(), m.getBrightnessValue(), m.getContrastValue(),
                        m.getHighlightValue(), m.getShadowValue(), m.getSharpenValue(),
                        m.getSaturationValue(), m.getWarmthValue(), m.getHueValue(),
                        m.getTintValue(), m.getColorValue(), m.getExposureValue(),
                        m.getVignetteValue(), m.getPreviousVignetteValue(),
                        converters.fromFloatArray(m.getImageMatrix()), m.getPercentX(),
                        m.getPercentY(), m.getPercentHeight(), m.getPercentWidth(), m.getPercentX1(),
                        m.getPercentY1(), m.getImgPerScaleX(), m.getImgPerScaleY(),
                        m.getImgPerSkewX(), m.getImgPerSkewY(), m.getRotation(), m.getCollagePiece(),
                        m.getViewRotation(), converters.fromFloatArray(m.getEffectMatrix()),
                        converters.fromBitmap(m.getEffectBitmap()),
                        m.getEffectMode() == null ? null : m.getEffectMode().name(),
                        m.getEffectOpacity(), converters.fromBitmap(m.getMaskBitmap()),
                        converters.fromFloatArray(m.getMaskMatrix()), m.getX(), m.getY(),
                        m.getWidth(), m.getHeight(), m.isLast());
                break;
            }
            case 2: {
                FrameChildImageStickerModel m = (FrameChildImageStickerModel) entity;
                // Eight values fill the eight columns. Both bitmaps become PNG bytes, and a null
                // bitmap binds NULL.
                bindAll(statement, m.getId(), m.getParentId(),
                        converters.fromBitmap(m.getDrawable()),
                        converters.fromFloatArray(m.getPositionMatrix()), m.getTag(),
                        m.getBlurRadius(), m.getAlphaValue(),
                        converters.fromBitmap(m.getOriginalBitmap()));
                break;
            }
            default: {
                FrameChildTextStickerModel m = (FrameChildTextStickerModel) entity;
                // positionMatrix is the only converted field here; every other value binds by its
                // own type.
                bindAll(statement, m.getId(), m.getParentId(), m.getFontName(), m.getFontPosition(),
                        m.getText(), m.getFontColor(), m.getFontColorPosition(),
                        m.getFontColorOpacity(), m.getTextBg(), m.getTextBgColor(),
                        m.getTextBgColorPosition(), m.getTextBgColorOpacity(),
                        m.getTextStickerPosTag(), converters.fromFloatArray(m.getPositionMatrix()),
                        m.getFontResource());
            }
        }
    }

    /** Binds the values in column order: null, whole numbers, decimals, text and bytes. */
    private static void bindAll(SupportSQLiteStatement statement, Object... values) {
        // SQLite numbers its placeholders from 1, hence i + 1.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            // A null value, such as a model with no maskBitmap, binds SQL NULL.
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Boolean) {
                // Booleans such as isLast are stored as 1 or 0 in their INTEGER column.
                statement.bindLong(i + 1, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float) {
                // Floats must be matched before the general Number case, which would truncate
                // them. A filterOpacity of 0.5 binds as 0.5 here but would become 0 through
                // longValue.
                statement.bindDouble(i + 1, (Float) value);
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                // The PNG bytes from Converters.fromBitmap bind as BLOBs.
                statement.bindBlob(i + 1, (byte[]) value);
            } else {
                // Everything else binds as its toString. For Strings, the JSON text and the enum
                // names, that is the value itself.
                statement.bindString(i + 1, value.toString());
            }
        }
    }
}
