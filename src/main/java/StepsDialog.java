/*
 * A toolbox window whose drop-down and buttons set the editing stage of the shared TrussMaker.
 * Picking an entry stores its index as TrussMaker.tm.stage and picks the matching help text from
 * helpQues. Next Step walks through the four numbered step headings, and IBM User enlarges the
 * windows. Finish saves the truss and hides both windows once members plus supports equal twice
 * the joints.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**********************************
* Brings up a list of step commands and lets the user select a step.  */

class StepsDialog extends Frame {

String							finish = "Finish";
String							next = "Next Step";
String							ibm = "IBM User";
Choice							stepChoice = new Choice();
/**
 * Choice indexes of the four numbered step headings: "1. Add Joints" at 0, "2. Add Members" at 4,
 * "3. Add Supports" at 7 and "4. Add Loads" at 11. currentAction indexes into this array.
 */
int[]								nextAction = {0, 4, 7, 11};
int								currentAction = 0;

StepsDialog() {

	super();
	init();
	this.show();

}


private void init() {


	this.setSize(230,75);	//room for the step list and buttons
	if (TrussManager.ibm) this.setSize(300, 170);
	this.setLocation(600, 100);
	this.setResizable(true);
	this.setLayout(new FlowLayout(FlowLayout.LEFT));
	this.setTitle("Toolbox");

	// Entry order matters because each entry's index is both the stage number and the index into
	// helpQues. The "--" separators are ordinary selectable entries and take indexes too.
	stepChoice.add("1. Add Joints");
	stepChoice.add(" Delete joint");
	stepChoice.add(" Move joint");
	stepChoice.add("--");
	stepChoice.add("2. Add Members");
	stepChoice.add(" Delete member");
	stepChoice.add("--");
	stepChoice.add("3. Add Supports");
	stepChoice.add(" Delete support");
	stepChoice.add(" Change support direction");
	stepChoice.add("--");
	stepChoice.add("4. Add Loads");
	stepChoice.add(" Delete load");
	stepChoice.add(" Change load direction");
	stepChoice.add(" Change load magnitude");
	stepChoice.addItemListener(new ChoiceAction());

	Button doneButton = new Button(finish);
	Button nextButton = new Button(next);
	Button ibmButton = new Button(ibm);
	nextButton.addActionListener(new UserAction());
	doneButton.addActionListener(new UserAction());
	ibmButton.addActionListener(new UserAction());

	Panel top = new Panel();
	Panel bottom = new Panel();
	top.add(new Label("Modify: "));
	top.add(stepChoice);
	bottom.add(nextButton);
	bottom.add(ibmButton);
	bottom.add(doneButton);

	this.add(top);
	this.add(bottom);

}


class ChoiceAction implements ItemListener {

	public void itemStateChanged(ItemEvent e) {

	int							tmpStage = stepChoice.getSelectedIndex();

		TrussManager.tm.stage = tmpStage;

		TrussManager.tm.helpQue = TrussManager.tm.helpQues[tmpStage];

	}

}

class UserAction implements ActionListener {


	public void actionPerformed(ActionEvent e) {

		// Finish does nothing unless members plus supports equal twice the joints, the same 2J=M+S
		// count that Truss.analyzeTruss requires.
		if (e.getActionCommand().equals(finish) && TrussManager.tm.numMembers + TrussManager.tm.numSupports == 2*TrussManager.tm.numJoints) {

			TrussManager.tm.storeToDataSet();
			StepsDialog.this.hide();
			TrussManager.tm.hide();			

		}

		if (e.getActionCommand().equals(next) ) {
			// currentAction stops at 3, so pressing Next Step again after Add Loads reselects
			// index 11.
			if (currentAction < 3) currentAction++;

			stepChoice.select(nextAction[currentAction]);
		TrussManager.tm.stage = nextAction[currentAction];
		TrussManager.tm.helpQue = TrussManager.tm.helpQues[TrussManager.tm.stage];

		}

		if (e.getActionCommand().equals(ibm)) {
			TrussManager.setIBM();
			StepsDialog.this.setSize(300, 170);
		}

	}

}

}
