/*
 * Compiles the owning transformation's function string into an exp4j expression bound to the given
 * variable names, and keeps those names so the caller can set them before evaluating. The
 * constructor reads the string from the transformation, so its function string must already be
 * set. An empty list, a null list or more than two names leaves the expression null and logs an
 * error.
 */
package edu.kit.freejdaq.model.transformation;

import java.util.List;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Function {

	private static final Logger logger = LogManager.getLogger(Function.class);
	private Transformation transformation;
	private List<String> variables;
	private Expression expression;

	public Function(Transformation transformation, List<String> variables) {
		this.transformation = transformation;
		this.setVariables(variables);
		// Variables are stored first, and their order later decides which input slot each name is
		// bound to.
		this.setExpression(createExpression(transformation.getFunctionAsString(), variables));
	}

	// only expressions with one or two variables are supported
	private Expression createExpression(String expressionString, List<String> variables) {

		if (variables != null) {
			Expression e = null;
			if (variables.size() != 0) {
				switch (variables.size()) {
				case 1:
					e = new ExpressionBuilder(expressionString).variables(variables.get(0)).build();
					break;
				case 2:
					e = new ExpressionBuilder(expressionString).variables(variables.get(0), variables.get(1)).build();
					break;
				default:
					logger.error("transformation creation failed, number of variables not supportet: " + variables.size());
					break;
				}
			}
			// Reached with e still null when the list is empty or holds more than two names, so
			// the log names the failing transformation's ids.
			if (e == null) {
				logger.error("expression evaluation failed by: " + transformation.getInitId() + ", " + transformation.getConfigId());
			}
			return e;

		} else {
			logger.error("expression evaluation failed: variables are null");
			return null;
		}
	}

	public Expression getExpression() {
		return expression;
	}

	public void setExpression(Expression expression) {
		this.expression = expression;
	}

	public List<String> getVariables() {
		return variables;
	}

	public void setVariables(List<String> variables) {
		this.variables = variables;
	}
}
