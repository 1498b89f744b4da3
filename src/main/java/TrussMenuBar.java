/*
 * Builds the AWT menu bar for the truss program and routes its commands to the truss shared
 * through TrussManager.myTruss. makeMenuBar fills the File, Edit and Analyze menus, sets shortcuts
 * and starting enabled states, and attaches listeners before returning the bar. Clicks on plain
 * items reach MenuAction, which picks a branch by the item's action command. Each branch either
 * calls a truss method or sets a display flag on myTruss.draw, then swaps which item of the
 * matching show/hide pair is enabled and repaints. The background checkbox goes through
 * CheckMenuAction instead.
 */
import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

class TrussMenuBar {
    MenuBar menubar = new MenuBar();
    Menu file = new Menu("File");
    Menu edit  = new Menu("Edit");
    Menu analyze  = new Menu("Analyze");
    /**
     * AWT uses a menu item's label as its action command unless one is set, so these label strings
     * are what MenuAction compares against; changing one here means changing the matching test in
     * actionPerformed.
     */
    MenuItem newFile=new MenuItem("New Truss");
    MenuItem open  = new MenuItem("Open Truss File");
    MenuItem save = new MenuItem("Save Summary");
    MenuItem saveTruss = new MenuItem("Save Truss File");
    MenuItem printPage= new MenuItem("Print Screen");
    MenuItem quit = new MenuItem("Quit");
    MenuItem showLabels = new MenuItem("Show Labels");
    MenuItem hideLabels = new MenuItem("Hide Labels");
    MenuItem showForces = new MenuItem("Show Forces");
    MenuItem hideForces = new MenuItem("Hide Forces");
    MenuItem showArrows = new MenuItem("Show Arrows");
    MenuItem hideArrows = new MenuItem("Hide Arrows");
    MenuItem run = new MenuItem("Analyze Truss");
    MenuItem dynamic = new MenuItem("Run Dynamics");

    MenuItem copy = new MenuItem("Copy");
    MenuItem cut = new MenuItem("Cut");
    MenuItem paste = new MenuItem("Paste");
    CheckboxMenuItem background = new CheckboxMenuItem("Show Background Image", false);
    MenuItem ibm = new MenuItem("IBM User");
    /**
     * Passing false means no Shift is added, so each shortcut uses the platform's menu-shortcut
     * key alone, for example Ctrl+Q on Windows and Linux or Cmd+Q on macOS.
     */
    MenuShortcut quitSC = new MenuShortcut(KeyEvent.VK_Q,false);
    MenuShortcut newSC = new MenuShortcut(KeyEvent.VK_N,false);
    MenuShortcut openSC  = new MenuShortcut(KeyEvent.VK_O,false);
    MenuShortcut runSC  = new MenuShortcut(KeyEvent.VK_A,false);
    MenuShortcut dynamicSC  = new MenuShortcut(KeyEvent.VK_D,false);
    MenuShortcut saveSC  = new MenuShortcut(KeyEvent.VK_S,false);
    MenuShortcut printPageSC  = new MenuShortcut(KeyEvent.VK_P,false);

    public MenuBar makeMenuBar() {
	open.setShortcut(openSC);
	file.add(newFile);
        newFile.setShortcut(newSC);
	file.add(open);
        quit.setShortcut(quitSC);
	file.add(save);
        save.setShortcut(saveSC); 
        // Save Summary stays off until Analyze Truss or Run Dynamics turns it on.
        save.setEnabled(false);   
	file.add(saveTruss);
        // Save Truss File starts disabled until DrawTruss.newTruss shows a truss to save.
        saveTruss.setEnabled(false);
	file.addSeparator();
        file.add(printPage);
        printPage.setShortcut(printPageSC);
	file.addSeparator();
	file.add(quit);
        run.setShortcut(runSC);
	analyze.add(run);
        analyze.add(dynamic);
        dynamic.setShortcut(dynamicSC);
        analyze.addSeparator();
	analyze.add(showLabels);
        // Labels start hidden, so only Show Labels can be chosen at first, and each show/hide pair
        // keeps exactly one item enabled after any click.
        hideLabels.setEnabled(false);
	analyze.add(hideLabels);
        analyze.addSeparator();
	analyze.add(showArrows);
        showArrows.setEnabled(false);
	analyze.add(hideArrows);
        analyze.addSeparator();
	analyze.add(showForces);
        // hide forces not enabled until forces are shown
	analyze.add(hideForces);
        hideForces.setEnabled(false);
	edit.add(cut);
	edit.add(copy);
	edit.add(paste);
        edit.addSeparator();
	edit.add(background);
	edit.add(ibm);
	// Cut, Copy and Paste are added but left disabled and get no listener.
	cut.setEnabled(false);
	copy.setEnabled(false);
	paste.setEnabled(false);
	menubar.add(file);
	menubar.add(edit);
	menubar.add(analyze);
	// Each item gets its own MenuAction. These handlers keep no state of their own and work only
	// through the fields of this TrussMenuBar, so every instance behaves the same.
	newFile.addActionListener(new MenuAction());
        quit.addActionListener(new MenuAction());  
	open.addActionListener(new MenuAction());
        save.addActionListener(new MenuAction()); 
       saveTruss.addActionListener(new MenuAction()); 
        analyze.addActionListener(new MenuAction());    
	showLabels.addActionListener(new MenuAction());
	hideLabels.addActionListener(new MenuAction());
        showForces.addActionListener(new MenuAction());
        hideForces.addActionListener(new MenuAction());
        dynamic.addActionListener(new MenuAction());
        printPage.addActionListener(new MenuAction());
        // A CheckboxMenuItem reports clicks as item events, so it needs an ItemListener rather
        // than an ActionListener. It starts disabled here.
        background.addItemListener(new CheckMenuAction());
        background.setEnabled(false);
	ibm.addActionListener(new MenuAction());
	return menubar;
    }

    class CheckMenuAction implements ItemListener { // need for checkboxmenuitem
	public void itemStateChanged(ItemEvent event) {
                // This flips the drawing flag instead of reading the checkbox's new state, so the
                // box and draw.background only match if they start in the same state.
                TrussManager.myTruss.draw.background=!TrussManager.myTruss.draw.background;
                TrussManager.myTruss.draw.repaint();
        }
    }

    class MenuAction implements ActionListener {

	/**
	 * Dispatch is a chain of independent string tests. Each label is distinct, so at most one
	 * branch runs per event. Any exception ends the handler and is reported on the console.
	 */
	public void actionPerformed(ActionEvent event) {

            try // catches security exceptions and bad files (like no truss)
            { 


		if (event.getActionCommand().equals("Quit"))
		    System.exit(0);

		if (event.getActionCommand().equals("Open Truss File"))
		    {
		    TrussManager.myTruss.getNewFile();
                    // Opening a file turns Save Summary off again, so it stays unavailable until
                    // the truss is analyzed or run again.
                    save.setEnabled(false);
		    }

		if (event.getActionCommand().equals("Analyze Truss"))
                    {
                        // The load factor is set to 1.0 before analyzeTruss runs. Its result is
                        // stored in canAnalyze, but forces are shown and Save Summary is enabled
                        // whatever that result is.
                        TrussManager.myTruss.setDynamicLoads(1.0);
                        TrussManager.myTruss.canAnalyze=TrussManager.myTruss.analyzeTruss();
            		TrussManager.myTruss.draw.forces=true;
                        showForces.setEnabled(false);
                        hideForces.setEnabled(true);
                        save.setEnabled(true);
                        TrussManager.myTruss.draw.repaint();
                    }

                if (event.getActionCommand().equals("Show Labels"))
                    {
                    	TrussManager.myTruss.draw.labels=true;
                        showLabels.setEnabled(false);
                        hideLabels.setEnabled(true);
		    	TrussManager.myTruss.draw.repaint();
                    }

                if (event.getActionCommand().equals("Hide Labels"))
                    {
                    	TrussManager.myTruss.draw.labels=false;
                    	showLabels.setEnabled(true);
                    	hideLabels.setEnabled(false);
			TrussManager.myTruss.draw.repaint();
                   }

                if (event.getActionCommand().equals("Show Forces"))
                    {
                        TrussManager.myTruss.draw.forces=true;
                        showForces.setEnabled(false);
                        hideForces.setEnabled(true);
			TrussManager.myTruss.draw.repaint();
                   }

                if (event.getActionCommand().equals("Hide Forces"))
                    {
                        TrussManager.myTruss.draw.forces=false;
                    	showForces.setEnabled(true);
                    	hideForces.setEnabled(false);
			TrussManager.myTruss.draw.repaint();
                   }

                if (event.getActionCommand().equals("Show Arrows"))
                    {
                        // These two branches only run if an ActionListener has been added to the
                        // arrow items.
                        TrussManager.myTruss.draw.showArrows=true;
                        showArrows.setEnabled(false);
                        hideArrows.setEnabled(true);
			TrussManager.myTruss.draw.repaint();
                   }

                if (event.getActionCommand().equals("Hide Arrows"))
                    {
                        TrussManager.myTruss.draw.showArrows=false;
                    	hideArrows.setEnabled(false);
                    	showArrows.setEnabled(true);
			TrussManager.myTruss.draw.repaint();
                   }

                if (event.getActionCommand().equals("Run Dynamics"))
                    {
                        // Makes the same menu and flag changes as Analyze Truss, but before
                        // tryDynamic is called, and it asks for no repaint itself.
                        TrussManager.myTruss.draw.forces=true;
                        showForces.setEnabled(false);
                        hideForces.setEnabled(true);
                        save.setEnabled(true);
                        TrussManager.myTruss.tryDynamic();
                   }

                if (event.getActionCommand().equals("Save Summary"))
                    {
                        TrussManager.myTruss.saveSummary();
                   }

                if (event.getActionCommand().equals("Print Screen"))
                    {
                        TrussManager.myTruss.print();
                   }
                if (event.getActionCommand().equals("New Truss"))
                    {
                        // stage and helpQue are static fields on TrussMaker, so they are reset
                        // here next to the new instance. Otherwise they could keep values from an
                        // earlier truss.
                        TrussManager.tm=new TrussMaker();
                        TrussMaker.stage=0;
                        TrussMaker.helpQue="";
                  	}

		if (event.getActionCommand().equals("IBM User")) TrussManager.setIBM();

		if (event.getActionCommand().equals("Save Truss File")) 
                    {
                    TrussManager.myTruss.saveTruss();
                    }
            }
            catch (Exception e) // message written to the console
            {    
                // The handler recovers by printing a message, so a failed command leaves the menus
                // in whatever state its branch had reached before the exception.
                System.out.println("Sorry, an exception occured while processing your menu choice.");
                System.out.println("If you are using the applet version, this is most likely due to");
                System.out.println("a security exception (Open, Quit, Save, etc).  It may also have");
                System.out.println("occured if you attempted to analyze a non-existent truss.");
                System.out.println("System sez: " + e.getMessage());
            }
	}


    }


}
