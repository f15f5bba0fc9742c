package cn.daldetor.jingcai;

// Resource-id holder class. It declares the nested classes xml, styleable, style and string,
// with their resource id constants and the int arrays that map styleable attributes to their ids.
public final class R {
	public static final class xml {
		public static final int provider_paths = 2131558400;
	}

	public static final class styleable {
		public static final int[] CircleImageView = { 2130837514, 2130837515, };
		public static final int CircleImageView_border_color = 0;
		/**
		 * 边框的宽度
		 */
		public static final int CircleImageView_border_width = 1;
		public static final int[] CommonTabLayout = { 2130837595, 2130837596, 2130837597, 2130837598, 2130837599, 2130837600, 2130837601, 2130837602, 2130837603, 2130837604, 2130837605, 2130837606, 2130837607, 2130837608, 2130837609, 2130837610, 2130837611, 2130837612, 2130837613, 2130837614, 2130837615, 2130837617, 2130837618, 2130837619, 2130837620, 2130837621, 2130837622, 2130837623, 2130837624, 2130837625, 2130837626, 2130837627, };
		/**
		 * 顶部分隔线的颜色 tl_divider_color</p>
		 */
		public static final int CommonTabLayout_tl_divider_color = 0;
		public static final int CommonTabLayout_tl_divider_padding = 1;
		public static final int CommonTabLayout_tl_divider_width = 2;
		/**
		 * 设置icon与文字的排列方式 icon_gravity</p>
		 */
		public static final int CommonTabLayout_tl_iconGravity = 3;
		/**
		 * 设置图标高度 icon_height</p>
		 */
		public static final int CommonTabLayout_tl_iconHeight = 4;
		/**
		 * 设置icon与文字之间的间距 icon_margin</p>
		 */
		public static final int CommonTabLayout_tl_iconMargin = 5;
		/**
		 * 设置图标是否显示 icon_visible</p>
		 */
		public static final int CommonTabLayout_tl_iconVisible = 6;
		/**
		 * 设置图标宽度 icon_width</p>
		 */
		public static final int CommonTabLayout_tl_iconWidth = 7;
		/**
		 * 指示器动画的时间 indicator_anim_duration</p>
		 */
		public static final int CommonTabLayout_tl_indicator_anim_duration = 8;
		/**
		 * 指示器是否使用动画过渡 indicator_anim_enable</p>
		 */
		public static final int CommonTabLayout_tl_indicator_anim_enable = 9;
		/**
		 * indicator_bounce_enable</p>
		 */
		public static final int CommonTabLayout_tl_indicator_bounce_enable = 10;
		/**
		 * 指示器颜色 indicator_color</p>
		 */
		public static final int CommonTabLayout_tl_indicator_color = 11;
		/**
		 * 指示器圆角弧度 indicator_corner_radius</p>
		 */
		public static final int CommonTabLayout_tl_indicator_corner_radius = 12;
		/**
		 * 指示器gravity indicator_gravity</p>
		 */
		public static final int CommonTabLayout_tl_indicator_gravity = 13;
		/**
		 * 指示器高度 indicator_height</p>
		 */
		public static final int CommonTabLayout_tl_indicator_height = 14;
		/**
		 * 指示器的margin属性 Bottom indicator_margin</p>
		 */
		public static final int CommonTabLayout_tl_indicator_margin_bottom = 15;
		/**
		 * 指示器的margin属性 left indicator_margin</p>
		 */
		public static final int CommonTabLayout_tl_indicator_margin_left = 16;
		/**
		 * 指示器的margin属性 right indicator_margin</p>
		 */
		public static final int CommonTabLayout_tl_indicator_margin_right = 17;
		/**
		 * 指示器的margin属性 Top indicator_margin</p>
		 */
		public static final int CommonTabLayout_tl_indicator_margin_top = 18;
		/**
		 * 指示器样式 indicator_style</p>
		 */
		public static final int CommonTabLayout_tl_indicator_style = 19;
		/**
		 * 指示器宽度 indicator_width</p>
		 */
		public static final int CommonTabLayout_tl_indicator_width = 20;
		/**
		 * tab的左右padding tab_padding</p>
		 */
		public static final int CommonTabLayout_tl_tab_padding = 21;
		/**
		 * 是否平分空间 tab_space_equal</p>
		 */
		public static final int CommonTabLayout_tl_tab_space_equal = 22;
		/**
		 * tab宽度 tab_width</p>
		 */
		public static final int CommonTabLayout_tl_tab_width = 23;
		/**
		 * 标题是否全部大写 textAllCaps</p>
		 */
		public static final int CommonTabLayout_tl_textAllCaps = 24;
		/**
		 * 标题是否加粗 textBold</p>
		 */
		public static final int CommonTabLayout_tl_textBold = 25;
		/**
		 * 选中的标题颜色 textSelectColor</p>
		 */
		public static final int CommonTabLayout_tl_textSelectColor = 26;
		/**
		 * 未选中的标题颜色 textUnselectColor</p>
		 */
		public static final int CommonTabLayout_tl_textUnselectColor = 27;
		/**
		 * 标题文字大小 textsize</p>
		 */
		public static final int CommonTabLayout_tl_textsize = 28;
		/**
		 * 底部分隔线的颜色 underline_color</p>
		 */
		public static final int CommonTabLayout_tl_underline_color = 29;
		/**
		 * 底部分隔线的方位 underline_gravity</p>
		 */
		public static final int CommonTabLayout_tl_underline_gravity = 30;
		/**
		 * 底部分隔线的高度 underline_height</p>
		 */
		public static final int CommonTabLayout_tl_underline_height = 31;
		public static final int[] MsgView = { 2130837537, 2130837538, 2130837539, 2130837540, 2130837541, 2130837542, };
		/**
		 * mv_backgroundColor</p>
		 */
		public static final int MsgView_mv_backgroundColor = 0;
		/**
		 * mv_cornerRadius</p>
		 */
		public static final int MsgView_mv_cornerRadius = 1;
		/**
		 * mv_isRadiusHalfHeight</p>
		 */
		public static final int MsgView_mv_isRadiusHalfHeight = 2;
		/**
		 * mv_isWidthHeightEqual</p>
		 */
		public static final int MsgView_mv_isWidthHeightEqual = 3;
		/**
		 * mv_strokeColor</p>
		 */
		public static final int MsgView_mv_strokeColor = 4;
		/**
		 * mv_strokeWidth</p>
		 */
		public static final int MsgView_mv_strokeWidth = 5;
		public static final int[] NumberPicker = { 2130837518, 2130837519, 2130837529, 2130837531, 2130837543, 2130837544, 2130837545, 2130837586, 2130837587, 2130837630, };
		/**
		 * isEnable</p>
		 */
		public static final int NumberPicker_isEnable = 0;
		/**
		 * itemNumber</p>
		 */
		public static final int NumberPicker_itemNumber = 1;
		/**
		 * lineColor</p>
		 */
		public static final int NumberPicker_lineColor = 2;
		/**
		 * maskHight</p>
		 */
		public static final int NumberPicker_maskHight = 3;
		/**
		 * noEmpty</p>
		 */
		public static final int NumberPicker_noEmpty = 4;
		/**
		 * normalTextColor</p>
		 */
		public static final int NumberPicker_normalTextColor = 5;
		/**
		 * normalTextSize</p>
		 */
		public static final int NumberPicker_normalTextSize = 6;
		/**
		 * selecredTextColor</p>
		 */
		public static final int NumberPicker_selecredTextColor = 7;
		/**
		 * selecredTextSize</p>
		 */
		public static final int NumberPicker_selecredTextSize = 8;
		/**
		 * unitHight</p>
		 */
		public static final int NumberPicker_unitHight = 9;
		public static final int[] QRCodeView = { 2130837546, 2130837547, 2130837548, 2130837549, 2130837550, 2130837551, 2130837552, 2130837553, 2130837554, 2130837555, 2130837556, 2130837557, 2130837558, 2130837559, 2130837560, 2130837561, 2130837562, 2130837563, 2130837564, 2130837565, 2130837566, 2130837567, 2130837568, 2130837569, 2130837570, 2130837571, 2130837572, 2130837573, 2130837574, 2130837575, 2130837576, };
		/**
		 * qrcv_animTime</p>
		 */
		public static final int QRCodeView_qrcv_animTime = 0;
		/**
		 * qrcv_barCodeTipText</p>
		 */
		public static final int QRCodeView_qrcv_barCodeTipText = 1;
		/**
		 * qrcv_barcodeRectHeight</p>
		 */
		public static final int QRCodeView_qrcv_barcodeRectHeight = 2;
		/**
		 * qrcv_borderColor</p>
		 */
		public static final int QRCodeView_qrcv_borderColor = 3;
		/**
		 * qrcv_borderSize</p>
		 */
		public static final int QRCodeView_qrcv_borderSize = 4;
		/**
		 * qrcv_cornerColor</p>
		 */
		public static final int QRCodeView_qrcv_cornerColor = 5;
		/**
		 * qrcv_cornerLength</p>
		 */
		public static final int QRCodeView_qrcv_cornerLength = 6;
		/**
		 * qrcv_cornerSize</p>
		 */
		public static final int QRCodeView_qrcv_cornerSize = 7;
		/**
		 * qrcv_customGridScanLineDrawable</p>
		 */
		public static final int QRCodeView_qrcv_customGridScanLineDrawable = 8;
		/**
		 * qrcv_customScanLineDrawable</p>
		 */
		public static final int QRCodeView_qrcv_customScanLineDrawable = 9;
		/**
		 * qrcv_isBarcode</p>
		 */
		public static final int QRCodeView_qrcv_isBarcode = 10;
		/**
		 * qrcv_isCenterVertical</p>
		 */
		public static final int QRCodeView_qrcv_isCenterVertical = 11;
		/**
		 * qrcv_isOnlyDecodeScanBoxArea</p>
		 */
		public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 12;
		/**
		 * qrcv_isScanLineReverse</p>
		 */
		public static final int QRCodeView_qrcv_isScanLineReverse = 13;
		/**
		 * qrcv_isShowDefaultGridScanLineDrawable</p>
		 */
		public static final int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 14;
		/**
		 * qrcv_isShowDefaultScanLineDrawable</p>
		 */
		public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 15;
		/**
		 * qrcv_isShowTipBackground</p>
		 */
		public static final int QRCodeView_qrcv_isShowTipBackground = 16;
		/**
		 * qrcv_isShowTipTextAsSingleLine</p>
		 */
		public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 17;
		/**
		 * qrcv_isTipTextBelowRect</p>
		 */
		public static final int QRCodeView_qrcv_isTipTextBelowRect = 18;
		/**
		 * qrcv_maskColor</p>
		 */
		public static final int QRCodeView_qrcv_maskColor = 19;
		/**
		 * qrcv_qrCodeTipText</p>
		 */
		public static final int QRCodeView_qrcv_qrCodeTipText = 20;
		/**
		 * qrcv_rectWidth</p>
		 */
		public static final int QRCodeView_qrcv_rectWidth = 21;
		/**
		 * qrcv_scanLineColor</p>
		 */
		public static final int QRCodeView_qrcv_scanLineColor = 22;
		/**
		 * qrcv_scanLineMargin</p>
		 */
		public static final int QRCodeView_qrcv_scanLineMargin = 23;
		/**
		 * qrcv_scanLineSize</p>
		 */
		public static final int QRCodeView_qrcv_scanLineSize = 24;
		/**
		 * qrcv_tipBackgroundColor</p>
		 */
		public static final int QRCodeView_qrcv_tipBackgroundColor = 25;
		/**
		 * qrcv_tipTextColor</p>
		 */
		public static final int QRCodeView_qrcv_tipTextColor = 26;
		/**
		 * qrcv_tipTextMargin</p>
		 */
		public static final int QRCodeView_qrcv_tipTextMargin = 27;
		/**
		 * qrcv_tipTextSize</p>
		 */
		public static final int QRCodeView_qrcv_tipTextSize = 28;
		/**
		 * qrcv_toolbarHeight</p>
		 */
		public static final int QRCodeView_qrcv_toolbarHeight = 29;
		/**
		 * qrcv_topOffset</p>
		 */
		public static final int QRCodeView_qrcv_topOffset = 30;
		public static final int[] RulerView = { 2130837513, 2130837516, 2130837517, 2130837527, 2130837528, 2130837532, 2130837534, 2130837535, 2130837536, 2130837577, 2130837578, 2130837579, 2130837580, 2130837581, 2130837582, 2130837583, 2130837584, 2130837585, 2130837589, 2130837590, 2130837591, 2130837628, 2130837629, 2130837631, };
		/**
		 * bgColor</p>
		 */
		public static final int RulerView_bgColor = 0;
		/**
		 * firstScale</p>
		 */
		public static final int RulerView_firstScale = 1;
		/**
		 * isBgRoundRect</p>
		 */
		public static final int RulerView_isBgRoundRect = 2;
		/**
		 * largeScaleColor</p>
		 */
		public static final int RulerView_largeScaleColor = 3;
		/**
		 * largeScaleStroke</p>
		 */
		public static final int RulerView_largeScaleStroke = 4;
		/**
		 * maxScale</p>
		 */
		public static final int RulerView_maxScale = 5;
		/**
		 * midScaleColor</p>
		 */
		public static final int RulerView_midScaleColor = 6;
		/**
		 * midScaleStroke</p>
		 */
		public static final int RulerView_midScaleStroke = 7;
		/**
		 * minScale</p>
		 */
		public static final int RulerView_minScale = 8;
		/**
		 * resultNumColor</p>
		 */
		public static final int RulerView_resultNumColor = 9;
		/**
		 * resultNumTextSize</p>
		 */
		public static final int RulerView_resultNumTextSize = 10;
		/**
		 * rulerHeight</p>
		 */
		public static final int RulerView_rulerHeight = 11;
		/**
		 * rulerToResultgap</p>
		 */
		public static final int RulerView_rulerToResultgap = 12;
		/**
		 * scaleCount</p>
		 */
		public static final int RulerView_scaleCount = 13;
		/**
		 * scaleGap</p>
		 */
		public static final int RulerView_scaleGap = 14;
		/**
		 * scaleLimit</p>
		 */
		public static final int RulerView_scaleLimit = 15;
		/**
		 * scaleNumColor</p>
		 */
		public static final int RulerView_scaleNumColor = 16;
		/**
		 * scaleNumTextSize</p>
		 */
		public static final int RulerView_scaleNumTextSize = 17;
		/**
		 * showScaleResult</p>
		 */
		public static final int RulerView_showScaleResult = 18;
		/**
		 * smallScaleColor</p>
		 */
		public static final int RulerView_smallScaleColor = 19;
		/**
		 * smallScaleStroke</p>
		 */
		public static final int RulerView_smallScaleStroke = 20;
		/**
		 * unit</p>
		 */
		public static final int RulerView_unit = 21;
		/**
		 * unitColor</p>
		 */
		public static final int RulerView_unitColor = 22;
		/**
		 * unitTextSize</p>
		 */
		public static final int RulerView_unitTextSize = 23;
		public static final int[] SegmentTabLayout = { 2130837592, 2130837593, 2130837594, 2130837595, 2130837596, 2130837597, 2130837603, 2130837604, 2130837605, 2130837606, 2130837607, 2130837609, 2130837610, 2130837611, 2130837612, 2130837613, 2130837617, 2130837618, 2130837619, 2130837620, 2130837621, 2130837622, 2130837623, 2130837624, };
		/**
		 * tl_bar_color</p>
		 */
		public static final int SegmentTabLayout_tl_bar_color = 0;
		/**
		 * tl_bar_stroke_color</p>
		 */
		public static final int SegmentTabLayout_tl_bar_stroke_color = 1;
		/**
		 * tl_bar_stroke_width</p>
		 */
		public static final int SegmentTabLayout_tl_bar_stroke_width = 2;
		/**
		 * tl_divider_color</p>
		 */
		public static final int SegmentTabLayout_tl_divider_color = 3;
		/**
		 * tl_divider_padding</p>
		 */
		public static final int SegmentTabLayout_tl_divider_padding = 4;
		/**
		 * tl_divider_width</p>
		 */
		public static final int SegmentTabLayout_tl_divider_width = 5;
		/**
		 * tl_indicator_anim_duration</p>
		 */
		public static final int SegmentTabLayout_tl_indicator_anim_duration = 6;
		/**
		 * tl_indicator_anim_enable</p>
		 */
		public static final int SegmentTabLayout_tl_indicator_anim_enable = 7;
		/**
		 * tl_indicator_bounce_enable</p>
		 */
		public static final int SegmentTabLayout_tl_indicator_bounce_enable = 8;
		/**
		 * tl_indicator_color</p>
		 */
		public static final int SegmentTabLayout_tl_indicator_color = 9;
		/**
		 * tl_indicator_corner_radius</p>
		 */
		public static final int SegmentTabLayout_tl_indicator_corner_radius = 10;
		/**
		 * tl_indicator_height</p>
		 */
		public static final int SegmentTabLayout_tl_indicator_height = 11;
		/**
		 * tl_indicator_margin_bottom</p>
		 */
		public static final int SegmentTabLayout_tl_indicator_margin_bottom = 12;
		/**
		 * tl_indicator_margin_left</p>
		 */
		public static final int SegmentTabLayout_tl_indicator_margin_left = 13;
		/**
		 * tl_indicator_margin_right</p>
		 */
		public static final int SegmentTabLayout_tl_indicator_margin_right = 14;
		/**
		 * tl_indicator_margin_top</p>
		 */
		public static final int SegmentTabLayout_tl_indicator_margin_top = 15;
		/**
		 * tl_tab_padding</p>
		 */
		public static final int SegmentTabLayout_tl_tab_padding = 16;
		/**
		 * tl_tab_space_equal</p>
		 */
		public static final int SegmentTabLayout_tl_tab_space_equal = 17;
		/**
		 * tl_tab_width</p>
		 */
		public static final int SegmentTabLayout_tl_tab_width = 18;
		/**
		 * tl_textAllCaps</p>
		 */
		public static final int SegmentTabLayout_tl_textAllCaps = 19;
		/**
		 * tl_textBold</p>
		 */
		public static final int SegmentTabLayout_tl_textBold = 20;
		/**
		 * tl_textSelectColor</p>
		 */
		public static final int SegmentTabLayout_tl_textSelectColor = 21;
		/**
		 * tl_textUnselectColor</p>
		 */
		public static final int SegmentTabLayout_tl_textUnselectColor = 22;
		/**
		 * tl_textsize</p>
		 */
		public static final int SegmentTabLayout_tl_textsize = 23;
		public static final int[] SlidingTabLayout = { 2130837595, 2130837596, 2130837597, 2130837606, 2130837607, 2130837608, 2130837609, 2130837610, 2130837611, 2130837612, 2130837613, 2130837614, 2130837615, 2130837616, 2130837617, 2130837618, 2130837619, 2130837620, 2130837621, 2130837622, 2130837623, 2130837624, 2130837625, 2130837626, 2130837627, };
		/**
		 * tl_divider_color</p>
		 */
		public static final int SlidingTabLayout_tl_divider_color = 0;
		/**
		 * tl_divider_padding</p>
		 */
		public static final int SlidingTabLayout_tl_divider_padding = 1;
		/**
		 * tl_divider_width</p>
		 */
		public static final int SlidingTabLayout_tl_divider_width = 2;
		/**
		 * tl_indicator_color</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_color = 3;
		/**
		 * tl_indicator_corner_radius</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;
		/**
		 * tl_indicator_gravity</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_gravity = 5;
		/**
		 * tl_indicator_height</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_height = 6;
		/**
		 * tl_indicator_margin_bottom</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7;
		/**
		 * tl_indicator_margin_left</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_margin_left = 8;
		/**
		 * tl_indicator_margin_right</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_margin_right = 9;
		/**
		 * tl_indicator_margin_top</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_margin_top = 10;
		/**
		 * tl_indicator_style</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_style = 11;
		/**
		 * tl_indicator_width</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_width = 12;
		/**
		 * tl_indicator_width_equal_title</p>
		 */
		public static final int SlidingTabLayout_tl_indicator_width_equal_title = 13;
		/**
		 * tl_tab_padding</p>
		 */
		public static final int SlidingTabLayout_tl_tab_padding = 14;
		/**
		 * tl_tab_space_equal</p>
		 */
		public static final int SlidingTabLayout_tl_tab_space_equal = 15;
		/**
		 * tl_tab_width</p>
		 */
		public static final int SlidingTabLayout_tl_tab_width = 16;
		/**
		 * tl_textAllCaps</p>
		 */
		public static final int SlidingTabLayout_tl_textAllCaps = 17;
		/**
		 * tl_textBold</p>
		 */
		public static final int SlidingTabLayout_tl_textBold = 18;
		/**
		 * tl_textSelectColor</p>
		 */
		public static final int SlidingTabLayout_tl_textSelectColor = 19;
		/**
		 * tl_textUnselectColor</p>
		 */
		public static final int SlidingTabLayout_tl_textUnselectColor = 20;
		/**
		 * tl_textsize</p>
		 */
		public static final int SlidingTabLayout_tl_textsize = 21;
		/**
		 * tl_underline_color</p>
		 */
		public static final int SlidingTabLayout_tl_underline_color = 22;
		/**
		 * tl_underline_gravity</p>
		 */
		public static final int SlidingTabLayout_tl_underline_gravity = 23;
		/**
		 * tl_underline_height</p>
		 */
		public static final int SlidingTabLayout_tl_underline_height = 24;
		public static final int[] androidWheelView = { 2130837504, 2130837505, 2130837506, 2130837507, 2130837508, 2130837509, 2130837510, 2130837511, 2130837512, };
		/**
		 * centerTextColor</p>
		 */
		public static final int androidWheelView_awv_centerTextColor = 0;
		/**
		 * dividerTextColor</p>
		 */
		public static final int androidWheelView_awv_dividerTextColor = 1;
		/**
		 * initialPosition</p>
		 */
		public static final int androidWheelView_awv_initialPosition = 2;
		/**
		 * isLoop</p>
		 */
		public static final int androidWheelView_awv_isLoop = 3;
		/**
		 * itemsVisibleCount</p>
		 */
		public static final int androidWheelView_awv_itemsVisibleCount = 4;
		/**
		 * lineSpace</p>
		 */
		public static final int androidWheelView_awv_lineSpace = 5;
		/**
		 * outerTextColor</p>
		 */
		public static final int androidWheelView_awv_outerTextColor = 6;
		/**
		 * scaleX</p>
		 */
		public static final int androidWheelView_awv_scaleX = 7;
		/**
		 * textsize</p>
		 */
		public static final int androidWheelView_awv_textsize = 8;
		public static final int[] labels_view = { 2130837520, 2130837521, 2130837522, 2130837523, 2130837524, 2130837525, 2130837526, 2130837530, 2130837533, 2130837588, 2130837632, };
		/**
		 * labelBackground</p>
		 */
		public static final int labels_view_labelBackground = 0;
		/**
		 * labelTextColor</p>
		 */
		public static final int labels_view_labelTextColor = 1;
		/**
		 * labelTextPaddingBottom</p>
		 */
		public static final int labels_view_labelTextPaddingBottom = 2;
		/**
		 * labelTextPaddingLeft</p>
		 */
		public static final int labels_view_labelTextPaddingLeft = 3;
		/**
		 * labelTextPaddingRight</p>
		 */
		public static final int labels_view_labelTextPaddingRight = 4;
		/**
		 * labelTextPaddingTop</p>
		 */
		public static final int labels_view_labelTextPaddingTop = 5;
		/**
		 * labelTextSize</p>
		 */
		public static final int labels_view_labelTextSize = 6;
		/**
		 * lineMargin</p>
		 */
		public static final int labels_view_lineMargin = 7;
		/**
		 * maxSelect</p>
		 */
		public static final int labels_view_maxSelect = 8;
		/**
		 * selectType</p>
		 */
		public static final int labels_view_selectType = 9;
		/**
		 * wordMargin</p>
		 */
		public static final int labels_view_wordMargin = 10;
	}

	public static final class style {
		public static final int AnimationActivity = 2131427328;
		public static final int AppBaseTheme = 2131427329;
		public static final int AppTheme = 2131427330;
		public static final int ApplyShopPhoto = 2131427331;
		public static final int CSTabButton = 2131427332;
		public static final int CustomCheckBoxTheme = 2131427333;
		public static final int Dialog = 2131427334;
		public static final int Dialog_Fullscreen = 2131427335;
		public static final int MMTabButton = 2131427336;
		public static final int MyDialogStyle = 2131427337;
		public static final int MyLoading = 2131427338;
		public static final int NavPage = 2131427339;
		public static final int NoTitleFullScreen = 2131427340;
		public static final int Notitle_Fullscreen = 2131427341;
		public static final int ThemeActivity = 2131427345;
		public static final int ThemeActivity2 = 2131427346;
		public static final int Theme_Translucent = 2131427342;
		public static final int Theme_UMDefault = 2131427343;
		public static final int Theme_UMDialog = 2131427344;
		public static final int Transparent = 2131427347;
		public static final int goods_cart_edit = 2131427348;
		public static final int lan_DialogWindowAnim = 2131427349;
		public static final int notitleDialog = 2131427350;
		public static final int onetheme = 2131427351;
		public static final int ratingbar2 = 2131427352;
		public static final int scrshot_dlg_style = 2131427353;
		public static final int snapshotDialogWindowAnim = 2131427354;
		public static final int umeng_socialize_action_bar_item_im = 2131427355;
		public static final int umeng_socialize_action_bar_item_tv = 2131427356;
		public static final int umeng_socialize_action_bar_itemlayout = 2131427357;
		public static final int umeng_socialize_dialog_anim_fade = 2131427358;
		public static final int umeng_socialize_dialog_animations = 2131427359;
		public static final int umeng_socialize_divider = 2131427360;
		public static final int umeng_socialize_edit_padding = 2131427361;
		public static final int umeng_socialize_list_item = 2131427362;
		public static final int umeng_socialize_popup_dialog = 2131427363;
		public static final int umeng_socialize_popup_dialog_anim = 2131427364;
		public static final int umeng_socialize_shareboard_animation = 2131427365;
		public static final int upsdkDlDialog = 2131427366;
	}

	public static final class string {
		public static final int UMAppUpdate = 2131361792;
		public static final int UMBreak_Network = 2131361793;
		public static final int UMDialog_InstallAPK = 2131361794;
		public static final int UMGprsCondition = 2131361795;
		public static final int UMIgnore = 2131361796;
		public static final int UMNewVersion = 2131361797;
		public static final int UMNotNow = 2131361798;
		public static final int UMTargetSize = 2131361799;
		public static final int UMToast_IsUpdating = 2131361800;
		public static final int UMUpdateCheck = 2131361801;
		public static final int UMUpdateContent = 2131361802;
		public static final int UMUpdateNow = 2131361803;
		public static final int UMUpdateSize = 2131361804;
		public static final int UMUpdateTitle = 2131361805;
		public static final int addaddress_addAdrEditCity = 2131361806;
		public static final int addaddress_addAdrEditName = 2131361807;
		public static final int addaddress_addAdrEditPhone = 2131361808;
		public static final int addaddress_text1 = 2131361809;
		public static final int addaddress_text2 = 2131361810;
		public static final int addaddress_text3 = 2131361811;
		public static final int addresslist_addAddressBtn = 2131361812;
		public static final int addresslist_addAdrBtn = 2131361813;
		public static final int addresslist_addressaddtext = 2131361814;
		public static final int addresslist_addresslisttitle = 2131361815;
		public static final int addresslist_deleteAdrBtn = 2131361816;
		public static final int app_name = 2131361817;
		public static final int app_tip = 2131361818;
		public static final int bankinfo_banktitle = 2131361819;
		public static final int bankinfo_text1 = 2131361820;
		public static final int bankinfo_text10 = 2131361821;
		public static final int bankinfo_text11 = 2131361822;
		public static final int bankinfo_text12 = 2131361823;
		public static final int bankinfo_text13 = 2131361824;
		public static final int bankinfo_text14 = 2131361825;
		public static final int bankinfo_text15 = 2131361826;
		public static final int bankinfo_text16 = 2131361827;
		public static final int bankinfo_text17 = 2131361828;
		public static final int bankinfo_text18 = 2131361829;
		public static final int bankinfo_text19 = 2131361830;
		public static final int bankinfo_text2 = 2131361831;
		public static final int bankinfo_text20 = 2131361832;
		public static final int bankinfo_text21 = 2131361833;
		public static final int bankinfo_text22 = 2131361834;
		public static final int bankinfo_text3 = 2131361835;
		public static final int bankinfo_text4 = 2131361836;
		public static final int bankinfo_text5 = 2131361837;
		public static final int bankinfo_text6 = 2131361838;
		public static final int bankinfo_text7 = 2131361839;
		public static final int bankinfo_text8 = 2131361840;
		public static final int bankinfo_text9 = 2131361841;
		public static final int cashlist_cltitle = 2131361842;
		public static final int cashlist_cltx = 2131361843;
		public static final int cashlist_cltx1 = 2131361844;
		public static final int cashlist_cltx2 = 2131361845;
		public static final int cashlist_cltx3 = 2131361846;
		public static final int cashlist_cltx4 = 2131361847;
		public static final int classificationgoodsCart_c = 2131361848;
		public static final int classificationgoods_brand = 2131361849;
		public static final int classificationgoods_brands = 2131361850;
		public static final int classificationgoods_price = 2131361851;
		public static final int classificationgoods_price2 = 2131361852;
		public static final int classificationgoods_sales = 2131361853;
		public static final int classificationgoods_screening = 2131361854;
		public static final int classificationgoods_title = 2131361855;
		public static final int classificationgoods_title2 = 2131361856;
		public static final int classificationgoods_tv = 2131361857;
		public static final int classificationgoods_tv2 = 2131361858;
		public static final int couponsitem_attr_groupTV = 2131361859;
		public static final int couponsitem_attr_inGoodPriceTV = 2131361860;
		public static final int couponsitem_attr_inGoodTimeTV = 2131361861;
		public static final int couponsitem_attr_levelTV = 2131361862;
		public static final int couponsitem_attr_libraryNumTV = 2131361863;
		public static final int couponsitem_attr_linetTV = 2131361864;
		public static final int couponsitem_attr_monthNumTV = 2131361865;
		public static final int couponsitem_attr_monthPriceTV = 2131361866;
		public static final int couponsitem_attr_saleNumTV = 2131361867;
		public static final int couponsitem_attr_salePriceTV = 2131361868;
		public static final int couponsitem_attr_stageTV = 2131361869;
		public static final int couponsitem_attr_tagTV = 2131361870;
		public static final int couponsitem_datum_RemarksTV = 2131361871;
		public static final int couponsitem_datum_addressTV = 2131361872;
		public static final int couponsitem_datum_companyTV = 2131361873;
		public static final int couponsitem_datum_emailTV = 2131361874;
		public static final int couponsitem_datum_nameTV = 2131361875;
		public static final int couponsitem_datum_positionTV = 2131361876;
		public static final int couponsitem_datum_qqTV = 2131361877;
		public static final int couponsitem_datum_telTV = 2131361878;
		public static final int couponsitem_datum_telsTV = 2131361879;
		public static final int couponsitem_datum_whereTV = 2131361880;
		public static final int couponsitem_record_AddTV = 2131361881;
		public static final int distribution_text1 = 2131361882;
		public static final int distribution_text10 = 2131361883;
		public static final int distribution_text11 = 2131361884;
		public static final int distribution_text12 = 2131361885;
		public static final int distribution_text13 = 2131361886;
		public static final int distribution_text14 = 2131361887;
		public static final int distribution_text15 = 2131361888;
	}
}
