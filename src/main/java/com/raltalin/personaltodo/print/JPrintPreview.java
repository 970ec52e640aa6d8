/*
 * Shows one page at a time of a Pageable in its own window, scaled to fit and centered, with a
 * toolbar for moving between pages and for the print and page-setup actions. Each navigation
 * method updates the shared zero-based pageIndex and then calls renderPage. renderPage hands the
 * index to the page panel for repainting and to the toolbar, which refreshes its buttons and the
 * one-based number field. The preview takes the main application frame's bounds when built, and
 * painting a page hides that frame. Closing the preview, by the window or by the Close button,
 * copies the preview's bounds back, shows the main frame again and disposes the preview.
 */
package com.raltalin.personaltodo.print;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.ui.JApplication;
import com.raltalin.personaltodo.ui.action.ActionID;
import com.raltalin.personaltodo.ui.action.ActionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.InternationalFormatter;

/**
 * Displays a JFrame containing a print preview of a {@link Pageable}.
 *
 */
public class JPrintPreview extends JFrame {

    private JPrintPreviewPage pagePanel;
    private JPrintPreviewToolBar toolbar;
    private Pageable pageable;
    /**
     * Zero-based index of the page shown; the toolbar displays it plus one.
     */
    private int pageIndex = 0;
    private int zoom = 1;
    private WindowHandler windowHandler;

    /**
     * Constructor. 
     * @param pageable  The {@link Pageable} object to preview.
     */
    public JPrintPreview(Pageable pageable) {
        super("Print preview");
        this.setIconImage(new ImageIcon(getClass().getResource("/com/raltalin/personaltodo/ui/images/Efigio.png")).getImage());
        this.pageable = pageable;
        // Must exist before init(), because the toolbar built there registers it as the Close
        // button's listener; created later, the button would not be wired to it.
        windowHandler = new WindowHandler();
        init();
        // Closing is left to WindowHandler, which restores the main frame before disposing this
        // one.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(this.windowHandler);
    }
    
    private void init() {
        // Opens over the same area as the main frame; WindowHandler copies the bounds back on
        // close.
        this.setBounds(PersonalToDo.getInstance().getApplication().getBounds());
        pagePanel = new JPrintPreviewPage();
        toolbar = new JPrintPreviewToolBar(this);

        JPanel contentPane = new JPanel(new BorderLayout());
        contentPane.setOpaque(true);
        contentPane.setLayout(new BorderLayout());
        contentPane.add(toolbar, BorderLayout.NORTH);
        contentPane.add(this.pagePanel, BorderLayout.CENTER);
        this.setContentPane(contentPane);
        this.pagePanel.setBackground(Color.white);
        this.pagePanel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 10));
        // Shows page 0 and sets the toolbar's first button states, so pagePanel and toolbar must
        // both exist by this point.
        this.renderPage();
    }
    
    /**
     * Increment the page index.
     *
     */
    public void nextPage() {
        // No range check here; the toolbar disables its next and last buttons on the last page, so
        // clicks through it keep the index below the page count.
        this.pageIndex++;
        this.renderPage();
    }
    
    /**
     * Decrement the page index. 
     *
     */
    public void previousPage() {
        // Likewise unchecked; the toolbar disables first and previous on page 0.
        this.pageIndex--;
        this.renderPage();
    }
    
    /**
     * Clamps the requested zero-based index into the page range before rendering; with 3 pages a
     * request for 8 becomes 2 and one for -1 becomes 0, and renderPage then rewrites the number
     * field to match.
     */
    public void toPage(int index) {
        this.pageIndex = index;
        if (this.pageIndex < 0) {
            this.pageIndex = 0;
        } else {
            int count = this.pageable.getNumberOfPages();
            if (this.pageIndex >= count) {
                this.pageIndex = count - 1;
            }
        }
        this.renderPage();
    }
    
    /**
     * Set the page index to 0.
     *
     */
    public void firstPage() {
        this.pageIndex = 0;
        this.renderPage();
    }
    
    /**
     * Set the page index to the last page rendered by this 
     * instance's {@link Pageable}.
     *
     */
    public void lastPage() {
        // The last index is the count minus one, e.g. 2 for a three-page Pageable.
        this.pageIndex = this.pageable.getNumberOfPages() - 1;
        this.renderPage();
    }
    
    /**
     * Both parts read the same pageIndex, which keeps the drawn page and the toolbar field in
     * step.
     */
    private void renderPage() {
        this.pagePanel.renderPage(this.pageable, this.pageIndex);
        this.toolbar.renderPage(this.pageIndex);
    }
    
    /**
     * Turns button clicks into the preview's navigation calls through action command strings, and
     * keeps its controls in step with the current page.
     */
    private class JPrintPreviewToolBar extends JToolBar implements ActionListener {
        
        private JButton firstPage;
        private JButton lastPage;
        private JButton nextPage;
        private JButton previousPage;
        private JButton zoomIn;
        private JButton zoomOut;
        private JButton close;
        private JFormattedTextField pageNumberTextField;
        private JPrintPreview preview;

        public JPrintPreviewToolBar(JPrintPreview preview) {
            this.preview = preview;
            init();
        }

        private void init() {
            this.setFloatable(false);
            this.firstPage = new JButton();
            this.lastPage = new JButton();
            this.nextPage = new JButton();
            this.previousPage = new JButton();
            this.zoomIn = new JButton();
            this.zoomOut = new JButton();
            this.close = new JButton("Close");
            this.pageNumberTextField = new JFormattedTextField();
            // The maximum width of 40 stops the toolbar's layout from stretching the page field
            // across the bar.
            pageNumberTextField.setPreferredSize(new Dimension(40, 10));
            pageNumberTextField.setMaximumSize(new Dimension(40, 100));
            
            firstPage.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/media/StepBack16.gif")));
            // Each command string set here must match the one tested in actionPerformed.
            firstPage.setActionCommand("firstPage");
            firstPage.addActionListener(this);
            previousPage.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/navigation/Back16.gif")));
            previousPage.setActionCommand("previousPage");
            previousPage.addActionListener(this);
            nextPage.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/navigation/Forward16.gif")));
            nextPage.setActionCommand("nextPage");
            nextPage.addActionListener(this);
            lastPage.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/media/StepForward16.gif")));
            lastPage.setActionCommand("lastPage");
            lastPage.addActionListener(this);
            
            zoomIn.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/ZoomIn16.gif")));
            zoomIn.setActionCommand("zoomIn");
            zoomIn.addActionListener(this);
            zoomIn.setEnabled(false);
            zoomOut.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/ZoomOut16.gif")));
            zoomOut.setActionCommand("zoomOut");
            zoomOut.addActionListener(this);
            zoomOut.setEnabled(false);
            
            // Shares the frame's WindowHandler, so Close behaves exactly like closing the window.
            close.addActionListener(windowHandler);
            close.setMnemonic(KeyEvent.VK_C);

            PageNumberFormat model = new PageNumberFormat();
            // Wrapping PageNumberFormat in the formatter means only whole numbers from 1 up become
            // the field's value.
            pageNumberTextField.setFormatterFactory(new DefaultFormatterFactory(new InternationalFormatter(model)));            
            pageNumberTextField.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    // The field holds a one-based number; subtracting one gives the index, and
                    // toPage clamps it, so typing 9 with three pages shows the third page.
                    preview.toPage((Integer)JPrintPreviewToolBar.this.pageNumberTextField.getValue() - 1);
                }
            });        
            
            this.add(firstPage);
            this.add(previousPage);
            this.add(pageNumberTextField);
            this.add(nextPage);
            this.add(lastPage);
            this.addSeparator();
            this.add(ActionManager.getActionManager().getAction(ActionID.FILE_PRINT));
            this.add(ActionManager.getActionManager().getAction(ActionID.FILE_PAGE_SETUP));
            this.addSeparator();
            this.add(close);
            this.add(Box.createHorizontalGlue());
        }

        /**
         * Back buttons are enabled only after the first page and forward buttons only before the
         * last, so with a single page all four are off. The field shows the one-based number, e.g.
         * 1 for index 0.
         */
        public void renderPage(int pageIndex) {
            int numberOfPages = JPrintPreview.this.pageable.getNumberOfPages();
            this.firstPage.setEnabled(pageIndex > 0);
            this.previousPage.setEnabled(pageIndex > 0);
            this.nextPage.setEnabled(pageIndex < numberOfPages - 1);
            this.lastPage.setEnabled(pageIndex < numberOfPages - 1);
            this.pageNumberTextField.setValue(pageIndex + 1);
        }
        
        /**
         * Commands not matched below are ignored.
         */
        public void actionPerformed(ActionEvent evt) {
            String actionCommand = evt.getActionCommand();
            if (actionCommand.equals("nextPage")) {
                this.preview.nextPage();
            } else if (actionCommand.equals("previousPage")) {
                this.preview.previousPage();
            } else if (actionCommand.equals("firstPage")) {
                this.preview.firstPage();
            } else if (actionCommand.equals("lastPage")) {
                this.preview.lastPage();
            }
        }
        
        /**
         * Formats positive Integers as plain digits and parses only strings that are whole
         * positive numbers.
         */
        private class PageNumberFormat extends Format {
            
            public StringBuffer format(Object toFormat, StringBuffer toAppendTo, FieldPosition pos) {
                // Anything that is not an Integer, null included, appends nothing.
                if (toFormat != null && toFormat instanceof Integer) {
                    Integer pageNumber = (Integer)toFormat;
                    // Page numbers below 1 are refused with an exception rather than shown.
                    if (pageNumber.intValue() < 1) {
                        throw new IllegalArgumentException("Invalid page number");
                    }
                    toAppendTo.append(String.valueOf(pageNumber));
                }
                return toAppendTo;
            }

            public Object parseObject(String source, ParsePosition pos) {
                try {
                    // parseInt needs the whole string to be a number, so input such as "3a" fails
                    // here. On success the position moves to the end to report all input consumed.
                    int pageNumber = Integer.parseInt(source);
                    if (pageNumber < 1) {
                        // An error index together with a null result tells the formatter the text
                        // is invalid, e.g. "0" or "-2".
                        pos.setErrorIndex(0);
                        return null;
                    } else {
                        pos.setIndex(source.length());
                        return pageNumber;
                    }
                } catch (NumberFormatException e) {
                    pos.setErrorIndex(0);
                    return null;
                }
            }
        }
    }
    
    /**
     * Draws the chosen page of the Pageable scaled to fit its own size.
     */
    private class JPrintPreviewPage extends JPanel {

        private int zoom = 1;
        //holds the pageIndex to show
        private int pageIndex;
        private Pageable pageable;

        public JPrintPreviewPage() {
            super();
        }

        /**
         * Stores the target and only requests a repaint; the drawing happens in paint.
         */
        public void renderPage(Pageable pageable, int index) {
            this.pageable = pageable;
            this.pageIndex = index;
            this.repaint();
        }

        /**
         * @see java.awt.Component#paint(java.awt.Graphics)
         */
        public void paint(Graphics g) {
            super.paint(g);
            // renderPage must have run first, since pageable is unset until then.
            PageFormat pageFormat = this.pageable.getPageFormat(this.pageIndex);
            Printable printable = this.pageable.getPrintable(this.pageIndex);

            // print the Pageable page in the panel
            // what will be the scale factor ?

            int clientHeight = this.getHeight();
            int clientWidth = this.getWidth();

            double pageWidth;
            double pageHeight;

            // In landscape the paper's width and height are swapped so the image has the shape of
            // the page as printed.
            if (pageFormat.getOrientation() == PageFormat.PORTRAIT) {
                pageWidth = pageFormat.getPaper().getWidth();
                pageHeight = pageFormat.getPaper().getHeight();
            } else {
                pageWidth = pageFormat.getPaper().getHeight();
                pageHeight = pageFormat.getPaper().getWidth();
            }

            double pageXScale = pageWidth / clientWidth;
            double pageYScale = pageHeight / clientHeight;

            // The larger ratio is used so the whole page fits both ways. Landscape 792 by 612
            // points in an 800 by 600 panel gives 0.99 and 1.02; with 1.02 the page is drawn 776
            // by 600 at x offset 12, y offset 0.
            double pageScale = (pageXScale > pageYScale) ? pageXScale : pageYScale;

            // background color
            Color color = g.getColor();
            // The gray fill covers the panel area left around the page.
            g.setColor(Color.GRAY);
            g.fillRect(0, 0, clientWidth, clientHeight);

            g.setColor(color);

            // create a buffer image for double buffering
            BufferedImage bufferImage = new BufferedImage((int)pageWidth, (int)pageHeight, BufferedImage.TYPE_INT_RGB);
            // The page image has one pixel per point of paper size and is filled white before the
            // Printable draws into it; it is scaled only when copied to the panel.
            Graphics2D bufferGraphics = (Graphics2D)bufferImage.getGraphics();
            bufferGraphics.setColor(Color.WHITE);
            bufferGraphics.fillRect(0, 0, (int)pageWidth, (int)pageHeight);

            // print the pageable in the buffered image
            try {
                // A PrinterException is only printed to the error stream, and the white or partly
                // drawn image is still shown.
                printable.print(bufferGraphics, pageFormat, this.pageIndex);
            } catch (PrinterException e) {
                e.printStackTrace();
            }

            // draw the buffered image in the panel
            g.drawImage(bufferImage, (clientWidth - (int)((1d / pageScale) * pageWidth)) / 2, (clientHeight - (int)((1d / pageScale) * pageHeight)) / 2, (int)((1d / pageScale) * pageWidth), (int)((1d / pageScale) * pageHeight), this);
            PersonalToDo.getInstance().getApplication().setVisible(false);
        }
    }

    /**
     * One close path for both the window's close box and the Close button.
     */
    private class WindowHandler extends WindowAdapter implements ActionListener {

        public void windowClosing(WindowEvent evt) {
            this.windowClosing();
        }
        
        public void actionPerformed(ActionEvent evt) {
            this.windowClosing();
        }

        /**
         * Bounds are copied before the main frame is shown, so it reappears where the preview was;
         * dispose then releases the preview window.
         */
        private void windowClosing() {
            JApplication application = PersonalToDo.getInstance().getApplication();
            application.setBounds(JPrintPreview.this.getBounds());
            application.setVisible(true);
            JPrintPreview.this.dispose();
        }
    }
}
