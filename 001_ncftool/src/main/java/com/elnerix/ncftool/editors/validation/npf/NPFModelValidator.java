package com.elnerix.ncftool.editors.validation.npf;

import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.newmodel.npf.NPFModel;

/**
 * This class belong to package NPF model, and easy to use for import part of
 * NPFmodel which you would like to validate.
 * 
 */
public class NPFModelValidator {

    /**
     * This method do exactly responsibility of the whole class, make validation
     * for npf model.
     * 
     * @param npfModel model to validate.
     * @return GroupLINFormError all error messages of validation.
     */
    public static GroupLINFormError validateNPFModel(NPFModel npfModel) {
        // Each call returns a new group, and no errors are added to it here.
        GroupLINFormError errs = new GroupLINFormError();

        return errs;
    }
}
