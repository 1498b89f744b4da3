import java.awt.Button;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**********************************
* Sets the magnitude of a load; applies for both new and edited loads */

class SetLoadInfo extends Frame {

/* Dynamic loads: a minimum and a maximum
Static loads: only the maximum field is used	*/

int									loadIndex;
//index of the load being set up, either a new one (makeNew = true) or an edited one

String								buttonText = "Done";
/**
 * Holds the minimum text while Static is chosen, so switching back to Dynamic can restore it.
 */
String								minLoad;
Choice					loadType = new Choice();
TextField							lower;
TextField							upper;
Point					                            joint;
Point					                            dir;

/**
 * Selects which TrussMaker call finishes the dialog: load construction or a magnitude change.
 */
boolean								makeNew = true;


/***********************************************
* Change the magnitude of an existing load. */

SetLoadInfo(int load, Point position) {

	super();
	init(position);
	loadIndex = load;
	joint = position;
	// Edited loads keep dir null; only finishLoadConstruction takes a direction.
	makeNew = false;

}


/********************************************
* Set the magnitude and direction of a NEW load */

SetLoadInfo(int load, Point position, Point direction) {

	super();
	init(position);
	loadIndex = load;
	joint = position;
	dir = direction;
	makeNew = true;

}



/**
 * Builds and shows the window; runs before the constructors set loadIndex and joint.
 */
private void init(Point position) {


	// IBM mode below widens the window for larger fonts.
	setSize(300, 110);	//room for ok button and load type
	if (TrussManager.ibm) setSize(400,170);
	setTitle("Load Setup");
	setLocation(position.x + 65, position.y + 85);
	setResizable(true);
	setLayout(new FlowLayout(FlowLayout.LEFT));

	loadType.add("Dynamic load");
	loadType.add("Static load");

	Panel top = new Panel();
	Panel middle = new Panel();
	Panel bottom = new Panel();

	top.add(new Label("Type: "));
	loadType.addItemListener(new ChoiceAction());
	top.add(loadType);

	lower = new TextField("", 7);
	upper = new TextField("", 7);

	middle.add(new Label("Minimum: "));
	middle.add(lower);
	middle.add(new Label("Maximum: "));
	middle.add(upper);


	Button ok = new Button(buttonText);
	ok.addActionListener(new UserAction());
	bottom.add(ok);

	this.add(top);
	this.add(middle);
	this.add(bottom);

	show();

}

class UserAction implements ActionListener {

	/**
	 * Unparseable or empty text becomes 0 with no message to the user.
	 */
	private double toDouble(String in) {

	double							out = 0;

		try {
		out = (new Double(in)).doubleValue();
		} catch (NumberFormatException e) {

		}

		return out;

	}


	public void actionPerformed(ActionEvent e) {

		// The button label doubles as the action command, so buttonText must stay the same as the
		// ok button's label.
		if (e.getActionCommand().equals(buttonText)) {

			hide();

			double tmpMin = 0;
			double tmpMax = 0;
			int tmpType = loadType.getSelectedIndex();

			// Index 0 is "Dynamic load" in the order added in init; a static load keeps minimum 0
			// and never parses the "- N/A -" placeholder.
			if (tmpType == 0) tmpMin = toDouble(lower.getText());
			tmpMax = toDouble(upper.getText());

			if (makeNew) {	//finish constructing the new load we've been building
			TrussManager.tm.finishLoadConstruction(loadIndex, dir, tmpType, tmpMin, tmpMax);
			} else {			//finish changing the magnitude of the edited load
			TrussManager.tm.finishChangeMagnitude(loadIndex, tmpType, tmpMin, tmpMax);
			}

		}

	}

}


class ChoiceAction implements ItemListener {

	public void itemStateChanged(ItemEvent e) {

	int							tmpType = loadType.getSelectedIndex();

		// Indices follow the order items were added in init: 0 dynamic, 1 static.
		if (tmpType == 1) {
		//Static load
			minLoad = lower.getText();
			lower.setText("- N/A -");
		}
		if (tmpType == 0) {
		//Dynamic load
			lower.setText(minLoad);
		}

	}

}

}
