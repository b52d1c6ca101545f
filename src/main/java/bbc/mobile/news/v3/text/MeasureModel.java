/*
 * Turns an article's top-level nodes into a sequence of TextMeasureSpec objects, read by calling
 * hasNext and next in turn. The constructor drops generic nodes, notes whether any include node
 * exists, and splices banner and MPU advert nodes in after configured paragraph counts. Each next
 * call advances currentIndex and does one of three things: emits an advert spec, groups a run of
 * view nodes (with text flowing beside narrow ones) into one TextSlicer measurement, or slices a
 * lone text node. Views from ViewInserters that accept the current index join the same group.
 * Several branches step currentIndex back and set nodeDeferred, so the same node is read again on
 * the following call.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.xml.CPSBodyParser;
import bbc.mobile.news.v3.xml.TextType;
import bbc.mobile.news.v3.xml.ViewFromMediaType;
import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.nodes.BannerNode;
import bbc.mobile.news.v3.xml.nodes.ImageNode;
import bbc.mobile.news.v3.xml.nodes.IncludeNode;
import bbc.mobile.news.v3.xml.nodes.MpuNode;
import bbc.mobile.news.v3.xml.nodes.ParagraphNode;
import bbc.mobile.news.v3.xml.nodes.StringTypeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Logic model to group nodes into a flow of text and views 
 */
class MeasureModel {

	private final InArticleViewManager viewManager;
	private final MeasurementListener listener;
	private final List<XmlNode> nodes;
	/**
	 * Starts at -1 because next increments before reading, so the first call reads index 0.
	 */
	private int currentIndex = -1;
	private final FlowMeasurements measurements;
	private final List<ViewInserter> inserters;
	/**
	 * Set when next returns early and steps currentIndex back so the same node is read again;
	 * while set, inserters are not asked for views at that index, so their views are not created
	 * twice.
	 */
	private boolean nodeDeferred = false;
	private final boolean promoteFirstImage;
	/**
	 * True when any filtered node is an IncludeNode; only then does next number IncludeNode and
	 * ImageNode entries with includeCounter, in the order the view loop meets them.
	 */
	private boolean hasIncludeNode;
	private int includeCounter = 0;
	private final float imageSpacingBottom;
	private final Context context;
	/**
	 * Index of the inserted MpuNode in nodes, or -1 if none was inserted; shifted when a landscape
	 * banner is inserted at the head and rewritten when next moves the MPU back.
	 */
	private int mpuIndex = -1;
	/**
	 * Set once the MPU spec has been returned, after which next no longer moves the MPU node.
	 */
	private boolean mpuShown;

	/**
	 * Create the model from the children of the root node and insert advert nodes
	 * @param measureToken root node whose children are measured
	 */
	MeasureModel(Context context, XmlNode measureToken,
			FlowMeasurements measurements, InArticleViewManager viewManager, 
			MeasurementListener listener, List<ViewInserter> inserters,
			boolean promoteFirstImage,
			boolean allowAdvertising,
			AdvertStatusProvider advertStatusProvider,
			AdvertConfigurationProvider advertConfigurationProvider) {
		
		this.context = context;
		this.measurements = measurements;
		this.viewManager = viewManager;
		this.listener = listener;
		this.promoteFirstImage = promoteFirstImage;
		this.inserters = inserters;
		imageSpacingBottom = this.context.getResources().getDimension(R.dimen.story_image_spacing_bottom);
		// Copied and stripped of generic nodes, so every index used later, for adverts and for
		// inserters alike, refers to this filtered list.
		nodes = withoutCpsNodes(new ArrayList<XmlNode>(measureToken.getChildren()));
		for (XmlNode n : nodes) {
			if (n instanceof IncludeNode) {
				hasIncludeNode = true;
				break;
			}
		}
		
		// Advert positions count paragraphs from 1, since paragraphCount is incremented before the
		// comparison; -1, used when no configuration is present, means no advert of that kind.
		int paragraphAfterWhichToInsertBannerAd;
		if (advertConfigurationProvider.getAdvertConfiguration() != null) {
			paragraphAfterWhichToInsertBannerAd = advertConfigurationProvider.getAdvertConfiguration().getArticleBannerPosition();
		} else {
			paragraphAfterWhichToInsertBannerAd = -1;
		}
		int paragraphAfterWhichToInsertMpuAd;
		if (advertConfigurationProvider.getAdvertConfiguration() != null) {
			paragraphAfterWhichToInsertMpuAd = advertConfigurationProvider.getAdvertConfiguration().getArticleMpuPosition();
		} else {
			paragraphAfterWhichToInsertMpuAd = -1;
		}
		// Add adverts nodes into the list
		if (advertStatusProvider.getArticleAdsEnabled() && allowAdvertising && (paragraphAfterWhichToInsertBannerAd != -1 || paragraphAfterWhichToInsertMpuAd != -1)) {
			// Each insertion shifts later nodes, so i is bumped to step over the new node.
			// Example, banner after paragraph 2 in portrait: [P, Img, P, P] becomes [P, Img, P,
			// Banner, P], and the loop resumes at the last P as paragraph 3. When banner and MPU
			// share a count, only the banner is inserted.
			int paragraphCount = 0;
			for (int i = 0; i < nodes.size(); i++) {
				if (nodes.get(i) instanceof ParagraphNode) {
					paragraphCount++;
					if (paragraphCount == paragraphAfterWhichToInsertBannerAd) {
						// If we are in landscape mode, show the banner at the top
						if (BBCNewsApp.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							// In landscape the banner goes to index 0, which moves the current
							// paragraph to i + 1; the i++ below keeps i on it, and an already
							// recorded MPU index moves by one too.
							nodes.add(0, new BannerNode());
							if (mpuIndex != -1) {
								mpuIndex++;
							}
						} else {
							nodes.add(i + 1, new BannerNode());
						}
						i++;
					} else if (paragraphCount == paragraphAfterWhichToInsertMpuAd) {
						nodes.add(i + 1, new MpuNode());
						i++;
						mpuIndex = i;
					}
				}
			}
		}
	}
	
	/**
	 * @return true if a measure spec is available
	 */
	public boolean hasNext() {
		// A zero width is reported as an unchecked exception instead of yielding specs. One call
		// past the last node is allowed, since next can still emit inserter views for that index.
		if (measurements.getWidth() == 0f) {
			throw new InsufficientWidthException();
		}
		
		return currentIndex < nodes.size(); 
	}
	
	private static class InsufficientWidthException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}
	
	/**
	 * @return the next measure spec
	 */
	public TextMeasureSpec next() throws TextSlicerException {
		XmlNode n;
		TextMeasureSpec spec = null;
		currentIndex++;
		
		// If an earlier grouping pass ran past the MPU node without emitting it, the node is moved
		// to just before the new position and read now. Example: mpuIndex 3, currentIndex 5:
		// removal drops node 4 to 3, the MPU lands at 4, currentIndex becomes 4, and the next call
		// resumes at the untouched node 5.
		if (mpuIndex != -1 && currentIndex > mpuIndex && !mpuShown) {
			nodes.add(currentIndex - 1, nodes.remove(mpuIndex));
			currentIndex--;
			mpuIndex = currentIndex;
			nodeDeferred = true;
		}
		
		// Views from every inserter accepting this index, each built into a fresh LinearLayout;
		// skipped on a deferred pass, when this index has already been visited.
		List<FlowViewHolder> viewsFromInserter = new ArrayList<FlowViewHolder>();
		
		if (!nodeDeferred) {
			for (ViewInserter inserter : inserters) {
				if (inserter.acceptsPosition(currentIndex)) {
					FlowViewHolder vh = new FlowViewHolder(inserter.createView(new LinearLayout(context)), inserter.getInsertKey());
					viewsFromInserter.add(vh);
				}
			}
		}
		
		// Past the end only trailing inserter views can remain; they are measured on their own, or
		// null ends the flow.
		if (currentIndex >= nodes.size() && viewsFromInserter.size() == 0) {
			return null;
		} else if (currentIndex >= nodes.size()) {
			return measureNodes(nodes, currentIndex, viewsFromInserter);
		}

		n = nodes.get(currentIndex);
		
		nodeDeferred = false;
		
		if (n instanceof BannerNode) {
			// Inserter views are measured first as their own spec; stepping back with nodeDeferred
			// set makes the next call return the banner without asking the inserters again.
			if (viewsFromInserter.size() > 0) {
				nodeDeferred = true;
				spec = measureNodes(nodes, currentIndex, viewsFromInserter);
				currentIndex--;
				return spec;
			}
			spec = new TextMeasureSpec(TextMeasureSpec.Type.BANNER_ADVERT);
			return spec;
		} else if (n instanceof MpuNode) {
			// Same deferral as for the banner; mpuShown is set only when the MPU spec itself is
			// returned.
			if (viewsFromInserter.size() > 0) {
				nodeDeferred = true;
				spec = measureNodes(nodes, currentIndex, viewsFromInserter);
				currentIndex--;
				return spec;
			}
			mpuShown = true;
			spec = new TextMeasureSpec(TextMeasureSpec.Type.MPU_ADVERT);
			return spec;
		} else if (CPSBodyParser.isGenericNode(n)) {
			if (viewsFromInserter.size() > 0) {
				return measureNodes(nodes, currentIndex, viewsFromInserter);
			}
			
			return null;
		} else if (n instanceof ViewType || n instanceof ViewFromMediaType) {
			ArrayList<FlowViewHolder> vhs = new ArrayList<FlowViewHolder>();
			FlowViewHolder vh;
			TextSlicer ts = null;
			int viewIndex;
			while (currentIndex < nodes.size()) {
				n = nodes.get(currentIndex);
				// Include and image nodes share one counter, numbered in reading order.
				if (hasIncludeNode) {
					if (n instanceof IncludeNode) {
						((IncludeNode)n).setIncludeIndex(includeCounter);
						includeCounter++;
					} else if (n instanceof ImageNode) {
						((ImageNode)n).setIncludeIndex(includeCounter);
						includeCounter++;
					}
				}
				if (n instanceof ViewFromMediaType) {
					vh = viewManager.buildNodeView((ViewFromMediaType)n, currentIndex);
				} else {
					vh = viewManager.buildViewHolder((ViewType)n);
				}
				
				// A node that yields no view ends the run: what was gathered so far is measured
				// with this index as its end.
				if (vh == null) {
					return promoteAndMeasure(nodes, currentIndex, vhs, viewsFromInserter);
				}
				// In half-width layouts an image under 10 px tall or a body-width-forced hint
				// becomes body width and every other view becomes narrow; headings and subheadings
				// then override to full width.
				if (measurements.isHalfWidth()) { // with half width columns, make views narrow unless forced, tiny or headings
					// if the image is shorter than 10px, make it body width
					if (vh.image != null && vh.image.getHeight() < 10) {
						vh.setPositionHint("body-width");
					} else if (!"body-width-forced".equals(vh.getPositionHint())) { // if hint not stipulated as body-width-forced
						vh.setPositionHint("body-narrow-width");
					} else {
						vh.setPositionHint("body-width");
					}
					
					// headings and subheadings are full width
					if (n instanceof StringTypeNode.HeadingNode || n instanceof StringTypeNode.SubheadingNode) {
						vh.setPositionHint("full-width");
					}
				}
				if ("body-width-forced".equals(vh.getPositionHint())) { // if forced to be body width, make body width
					vh.setPositionHint("body-width");
				}
				// A wide view cannot share lines with text. If text already flows beside earlier
				// narrow views, that block is closed and currentIndex stepped back so this view
				// starts the next spec; otherwise wide views are stacked, with bottom spacing,
				// until a non-view node or the end, and measured together.
				if (!"body-narrow-width".equals(vh.getPositionHint())) { // if not a narrow view
					if (ts != null) { // has text been measured?
						if (ts.isWidthChanged()) {
							ts.adjustForImages();
						}
						currentIndex--;
						return ts.getMeasureSpec();
					}
					vhs.add(vh);
					
					// isNotViewAt is also false past the end, hence the separate bound check.
					if (!isNotViewAt(nodes, currentIndex + 1) && currentIndex + 1 < nodes.size()) {
						applyBottomSpacing(vh);
						currentIndex++;
						continue;
					}
					
					return promoteAndMeasure(nodes, currentIndex, vhs, viewsFromInserter);
				}
				// body-narrow width
				if (hasWideView(vhs)) { // if any view holders are body-wide, measure and leave on next pass
					// as the wide views would be without this one, which ends them one node back
					spec = promoteAndMeasure(nodes, currentIndex - 1, vhs, viewsFromInserter);
					// The wide run ended at the previous node, so it is measured up to
					// currentIndex - 1 and this narrow view is read again on the next call.
					currentIndex--;
					return spec;
				} else if (viewsFromInserter.size() > 0) {
					 nodeDeferred = true;
					 spec = measureNodes(nodes, currentIndex, viewsFromInserter);
					 // Go back a step so this node is processed on the next pass
					 currentIndex--;
					 return spec;
				}
				// A narrow view following text already in the slicer is handed to it; otherwise it
				// joins the group the slicer will be created with.
				if (ts != null) {
					ts.addHolder(vh);
				} else {
					vhs.add(vh); // everything looks good, add it
				}
				// All views form one group under key 0, with inserter views in front.
				HashMap<Integer, List<FlowViewHolder>> views = new LinkedHashMap<Integer, List<FlowViewHolder>>();
				vhs.addAll(0, viewsFromInserter);
				
				views.put(0, vhs);
				viewIndex = currentIndex;
				if (isNotViewAt(nodes, currentIndex + 1)) {
					currentIndex++;
					// while text is empty or block is a suppressed element
					
					CharSequence txt = textAtIndex(nodes, currentIndex);
					// Empty text after a narrow view: if it is the last node the view is measured
					// alone at body width; if a view follows, the loop continues with that view;
					// otherwise the scan stops at the first non-empty text or the last node.
					if (txt == null || txt.length() == 0) {
						if (currentIndex + 1 >= nodes.size()) {
							vh.setPositionHint("body-width"); // make the image body width
							return measureNodes(nodes, currentIndex, vhs);
						} else if (!isNotViewAt(nodes, currentIndex + 1)) { // if image after image
							currentIndex++;
							continue;
						} else {
							while ((txt == null || txt.length() == 0) && currentIndex + 1 < nodes.size()) {
								currentIndex++;
								txt = textAtIndex(nodes, currentIndex);
							}
						}
					}
				
					// Text is scaled by the font size factor over its whole length;
					// whitespace-only text is skipped like empty text.
					SpannableStringBuilder c = new SpannableStringBuilder(txt);
					c.setSpan(new RelativeSizeSpan(measurements.getFontSize()), 0, c.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					while (c.toString().trim().length() == 0 && currentIndex + 1 < nodes.size()) {
						currentIndex++;
						c = new SpannableStringBuilder(textAtIndex(nodes, currentIndex));
						c.setSpan(new RelativeSizeSpan(measurements.getFontSize()), 0, c.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					// The slicer is made once per run; later text in the run only replaces its
					// text.
					if (ts == null) {
						ts = new TextSlicer(c, views, measurements, context, listener);
					} else {
						ts.replaceText(c); 
					}
					// First and last flags are tested at viewIndex, the narrow view's position,
					// not at the text's.
					if (isFirstContentAt(nodes, viewIndex)) {
						ts.markFirstPending();
					} else if (isLastContentAt(nodes, viewIndex)) {
						ts.markLastPending();
					}
					
					ts.slice();
					// While the slicer still reports a width change and the next node is text,
					// following text is fed in through sliceText, which returns the index it
					// stopped at.
					while (ts.isWidthChanged() && isNotViewAt(nodes, currentIndex + 1)) {
						currentIndex = sliceText(nodes, currentIndex, ts);
					}
				
					// A width change with another view next continues the loop so that view joins
					// the block; otherwise the slicer adjusts for its images.
					if (ts.isWidthChanged()) {
						if (!isNotViewAt(nodes, currentIndex + 1) && currentIndex + 1 < nodes.size()) { // is another image?
							currentIndex++;
							continue; // then don't adjust for images and fall through to add view and process next one
						}
						ts.adjustForImages();
					}
					// With no text left the block is complete; with text left, break leaves the
					// loop and the branch returns null.
					if (!ts.hasText()) {
						return ts.getMeasureSpec();
					}
					break;
				} else {
					// The next node is another view, so this one is stacked above it; at the end
					// of the list the slicer, created with empty text if no text was met, is
					// sliced and its spec returned.
					applyBottomSpacing(vh);
					currentIndex++;
					if (currentIndex >= nodes.size()) {
						if (ts == null) {
							ts = new TextSlicer("", views, measurements, context, listener);
						}
						ts.slice();
						if (ts.isWidthChanged()) {
							ts.adjustForImages();
						}
						return ts.getMeasureSpec();
					}
				}
			}
			return null;
		} else if (n instanceof TextType || n instanceof CPSBodyParser.ViewTextNode) { // if text node	
			// Null for non-text or whitespace-only text, in which case only inserter views, if
			// any, are measured.
			SpannableStringBuilder c = styledTextAt(nodes, currentIndex);
				if (c == null) {
					if (viewsFromInserter.size() > 0) {
						return measureNodes(nodes, currentIndex, viewsFromInserter);
					}
					return null;
				} 	
				HashMap<Integer, List<FlowViewHolder>> views = new LinkedHashMap<Integer, List<FlowViewHolder>>();
				views.put(0, viewsFromInserter);
				TextSlicer ts = new TextSlicer(c, views, measurements, context, listener);
				if (isFirstContentAt(nodes, currentIndex)) {
					ts.markFirstPending();
				} else if (isLastContentAt(nodes, currentIndex)) {
					ts.markLastPending();
				}
				
				ts.slice();
				
				// This branch never reads past the current node, so a width change left after
				// slicing is raised as TextSlicerException.
				if (ts.isWidthChanged()) {
					throw new TextSlicerException("TextSlicer needs more text even though top level node is not an image", new IllegalStateException());
				}
				// While the slicer still holds text, spec, null at this point, is returned;
				// otherwise the slicer's spec.
				if (ts.hasText()) {
					return spec;
				} else {
					return ts.getMeasureSpec();
				}
		} 
		return spec;
	}
	
	/**
	 * Adds imageSpacingBottom to the bottom padding and to rightOffset of holders with an image;
	 * other holders are unchanged.
	 */
	private void applyBottomSpacing(FlowViewHolder flowViewHolder) {
		if (flowViewHolder.image != null) {
			flowViewHolder.getView().setPadding(flowViewHolder.getView().getPaddingLeft(), flowViewHolder.getView().getPaddingTop(), flowViewHolder.getView().getPaddingRight(), flowViewHolder.getView().getPaddingBottom() + (int) imageSpacingBottom);
			flowViewHolder.rightOffset += imageSpacingBottom;
		}
	}

	/**
	 * Works on a copy so the caller's list is untouched; generic nodes are removed through the
	 * iterator.
	 */
	private List<XmlNode> withoutCpsNodes(List<XmlNode> topLevelNodes) {
		ArrayList<XmlNode> toFilter = new ArrayList<XmlNode>(topLevelNodes);
		Iterator<XmlNode> it = toFilter.iterator();
		while (it.hasNext()) {
			if (CPSBodyParser.isGenericNode(it.next())) {
				it.remove();
			}
		}
		return toFilter;
	}

	/**
	 * Null for nodes without text and for whitespace-only text, otherwise the text with a
	 * RelativeSizeSpan at the current font size.
	 */
	private SpannableStringBuilder styledTextAt(List<XmlNode> topLevelNodes,
			int idx) {
		SpannableStringBuilder c;
		CharSequence txt = textAtIndex(topLevelNodes, idx);
		if (txt == null) {
			c = null;
		} else {
			c = new SpannableStringBuilder(txt);
			if (c.toString().trim().length() == 0) {
				c = null;
			} else {
		    	c.setSpan(new RelativeSizeSpan(measurements.getFontSize()), 0, c.length(), 
		    			Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		return c;
	}

	/**
	 * True when any holder is full-width or body-width; an empty list gives false.
	 */
	private boolean hasWideView(List<FlowViewHolder> vhs) {
		if (vhs.size() > 0) {
			for (FlowViewHolder vh : vhs) {
				if (vh.getPositionHint().equals("full-width") || vh.getPositionHint().equals("body-width")) {
					return true;
				}
			}
		}
		return false;
	}
	
	private static class TextSlicerException extends Exception {
		private static final long serialVersionUID = 1L;

		TextSlicerException(String message, Throwable th) {
			super(message, th);
		}
	}

	/**
	 * Promotion needs the run to start at index 0, promoteFirstImage set, exactly one gathered
	 * view, not tagged dont_promote: it is tagged PARALLAX, inserter views tagged promote go in
	 * front, the rest after. Example: [img] with inserters [a, b(promote)] gives [b, img, a].
	 * Promoted views are removed from the caller's inserter list. Otherwise inserter views go in
	 * front, or are measured alone when nothing was gathered.
	 */
	private TextMeasureSpec promoteAndMeasure(List<XmlNode> topLevelNodes, int i,
			List<FlowViewHolder> vhs, List<FlowViewHolder> viewsFromInserter) {
		
		TextMeasureSpec spec;
		if (vhs.size() > 0) {
			if (i == 0 
					&& promoteFirstImage 
					&& vhs.size() == 1
					&& (vhs.get(0).getView().getTag(R.id.tag_dont_promote) == null
							|| !(Boolean) vhs.get(0).getView().getTag(R.id.tag_dont_promote))) {
				vhs.get(0).getView().setTag("PARALLAX"); 
			
				// Promote image if exists from inserted views
				Iterator<FlowViewHolder> it = viewsFromInserter.iterator();
				while (it.hasNext()) {
					FlowViewHolder fvh = it.next();
					if (fvh.getView() != null) {
						if (fvh.getView().getTag(R.id.tag_promote) != null) {
							it.remove();
							vhs.add(0, fvh);
						}
					}
				}
				vhs.addAll(viewsFromInserter);
			} else {
				vhs.addAll(0, viewsFromInserter);
			}
						
			spec = measureNodes(topLevelNodes, i, vhs);
			
		} else {
			spec = measureNodes(topLevelNodes, i, viewsFromInserter);
		}
		return spec;
	}

	/**
	 * Measures views with no text beside them: narrow hints become body width, all views share one
	 * group under key 0, and an empty slicer is sliced with first and last flags taken at index i.
	 */
	private TextMeasureSpec measureNodes(List<XmlNode> topLevelNodes, int i,
			List<FlowViewHolder> vhs) {
		// process list of narrow view holders
		for (FlowViewHolder vh : vhs) {
			if (vh.getPositionHint().equals("body-narrow-width")) {
				vh.setPositionHint("body-width");
			}
		}
		//if only narrow views which didn't get promoted as the first element in the article
		HashMap<Integer, List<FlowViewHolder>> views = new LinkedHashMap<Integer, List<FlowViewHolder>>();
		views.put(0, vhs);
		TextSlicer ts = new TextSlicer(new SpannableStringBuilder(), views, measurements, context, listener);
		if (isFirstContentAt(topLevelNodes, i)) {
			ts.markFirstPending();
		} else if (isLastContentAt(topLevelNodes, i)) {
			ts.markLastPending();
		}
		ts.slice();
		if (ts.isWidthChanged()) { // there may still be an extra view hanging over
			ts.adjustForImages();
		}
		TextMeasureSpec spec = ts.getMeasureSpec();
		return spec;
	}

	/**
	 * Feeds the next non-empty text after i into the slicer and returns the last index read. It
	 * stops early, before a view, so the caller's loop meets that view: i 4, node 5 empty, node 6
	 * a view returns 5 with nothing sliced. The caller ensures i + 1 is in range.
	 */
	private int sliceText(List<XmlNode> topLevelNodes, int i, TextSlicer ts) {
		CharSequence cs;
		SpannableStringBuilder sb;
		cs = textAtIndex(topLevelNodes, ++i);
		while ((cs == null || cs.length() == 0) && i + 1 < topLevelNodes.size()) {
			if (!isNotViewAt(topLevelNodes, i + 1)) {
				return i;
			}
			i++;
			cs = textAtIndex(topLevelNodes, i);
		}
		if (cs == null || cs.length() == 0) {
			return i;
		}
		sb = new SpannableStringBuilder(cs);
		sb.setSpan(new RelativeSizeSpan(measurements.getFontSize()), 0, sb.length(), 
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		
		ts.replaceText(sb);
		if (isFirstContentAt(topLevelNodes, i)) {
			ts.markFirstPending();
		} else if (isLastContentAt(topLevelNodes, i)) {
			ts.markLastPending();
		}
		ts.slice();
		return i;
	}

	private CharSequence textAtIndex(List<XmlNode> topLevelNodes, int i) {
		XmlNode n = topLevelNodes.get(i);
		return nodeText(n);
	}

	/**
	 * TextType text is resolved with the context; any other kind, such as views and adverts, gives
	 * null.
	 */
	private CharSequence nodeText(XmlNode n) {
		CharSequence cs;
		if (n instanceof TextType) {
			TextType tt = (TextType) n;
			cs = tt.getText(context);
		} else if (n instanceof CPSBodyParser.ViewTextNode) {
			CPSBodyParser.ViewTextNode cps = (CPSBodyParser.ViewTextNode) n;
			cs = cps.getText(); 
		} else {
			cs = null;
		}
		return cs;
	}
	
	/**
	 * False both for view nodes and for an index past the end.
	 */
	private boolean isNotViewAt(List<XmlNode> topLevelNodes, int index) {
		return index < topLevelNodes.size() && !(topLevelNodes.get(index) instanceof ViewType) && !(topLevelNodes.get(index)  instanceof ViewFromMediaType);
	}
	
	/**
	 * The first content node is found by a fresh scan on each call and compared with equals.
	 */
	private boolean isFirstContentAt(List<XmlNode> topLevelNodes, int index) {
		return index < topLevelNodes.size() && topLevelNodes.get(index).equals(firstContentNode(topLevelNodes));
	}
	
	/**
	 * Skips generic nodes and empty text; any other node, views and adverts included, counts at
	 * once.
	 */
	private XmlNode firstContentNode(List<XmlNode> topLevelNodes) {
		XmlNode node = null;
		for (XmlNode n : topLevelNodes) {
			if (CPSBodyParser.isGenericNode(n)) {
				// not content
			} else if (n instanceof TextType || n instanceof CPSBodyParser.ViewTextNode) {
				CharSequence textFromNode = nodeText(n);
				if (textFromNode != null && textFromNode.length() != 0) {
					node = n;
					break;
				}
			} else {
				node = n;
				break;
			}
		}
		return node;
	}
	
	/**
	 * Unlike firstContentNode, empty text nodes count here; only generic nodes are skipped, and an
	 * empty or all-generic list gives null.
	 */
	private XmlNode lastContentNode(List<XmlNode> topLevelNodes) {
		XmlNode node = null;
		for (int i = topLevelNodes.size() - 1; i >= 0; i--) {
			XmlNode n = topLevelNodes.get(i);
			if (CPSBodyParser.isGenericNode(n)) {
				// not content
			} else {
				node = n;
				break;
			}
		}
		return node;
	}
	
	private boolean isLastContentAt(List<XmlNode> topLevelNodes, int index) {
		return index < topLevelNodes.size() && topLevelNodes.get(index).equals(lastContentNode(topLevelNodes));
	}

}
