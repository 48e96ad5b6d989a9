package edu.kit.freejdaq.model.transformation;

import edu.kit.freejdaq.model.core.BuildingBlock;

import java.util.List;

import net.objecthunter.exp4j.Expression;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Transformation extends BuildingBlock {

	private String functionAsString;
	private Function function;

	private static final Logger logger = LogManager.getLogger(Transformation.class);
	protected Double[] storageForFunction;
	/**
	 * An input of exactly -9999.0 looks like an empty slot, so it never completes the set.
	 */
	final static double EMPTY_STORAGE = -9999.0; // marks a storage slot that has not received a value yet

	public Transformation(String initId, List<String> variables, String functionAsString) {

		super(initId);
		this.functionAsString = functionAsString;
		this.function = new Function(this, variables);
		// There is one slot per input channel present at construction.
		this.storageForFunction = new Double[this.getInChannels().size()]; // number of input channels
		this.resetStorage();
	}
	
	public Transformation(Transformation trans) {
		super(trans);
		this.functionAsString = trans.functionAsString;
		// The copy shares the same Function and Expression object with the original.
		this.function = trans.function;
		this.storageForFunction = new Double[this.getInChannels().size()]; // number of input channels
		this.resetStorage();
	}

	private void resetStorage() {
		for (int k = 0; k < this.storageForFunction.length; k++) {
			this.storageForFunction[k] = EMPTY_STORAGE;
		}
	}

	// true once every input channel has delivered a value
	private boolean checkStorage() {

		logger.info("trans storage size: " + storageForFunction.length);

		for (Double k : storageForFunction) {
			if (k == null) {
				logger.error("transformation storage contains null ");
				return false;
			}
			if (k.doubleValue() == EMPTY_STORAGE) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void processValue(double value, String inId) {
		if (this.storageForFunction != null) {
			int posi = this.getPosiOfInChan(inId);
			logger.info("posi: " + posi);
			if (posi != -1) {
				this.storageForFunction[posi] = value;
			}
		}

		// Evaluation runs only when every slot is filled and the function has an expression. A
		// value from an unknown channel (posi -1) is dropped. A second value on the same channel
		// before that overwrites the first.
		if (this.checkStorage() && this.function.getExpression() != null) {
			Expression expression = this.function.getExpression();
			// Variable i is bound to slot i, so the variable order must match the input-channel
			// order.
			for (int i = 0; i < this.function.getVariables().size(); i++) {
				expression.setVariable(this.function.getVariables().get(i), this.storageForFunction[i]);
			}
			// For example, "x+y" with slots 2.0 and 3.0 forwards 5.0 to every output channel.
			double result = expression.evaluate();

			// The slots are cleared before forwarding, so each result uses exactly one fresh set
			// of inputs.
			this.resetStorage();
			for (int i = 0; i < this.getOutChannels().size(); i++) {
				this.getOutChannels().get(i).forwardValue(result);
				logger.info("value forwarded : " + result + " from " + this.getConfigId() + " to " + this.getOutChannels().get(i).getId() );
			}
		}
	}
	
	public String getFunction() {
		return this.getFunctionAsString();
	}
	
	public void setFunction(String function) {
		this.setFunctionAsString(function);
		this.function = new Function(this, this.function.getVariables());
	}

	public String getFunctionAsString() {
		return functionAsString;
	}

	public void setFunctionAsString(String functionAsString) {
		this.functionAsString = functionAsString;
	}
}
