/*
 * Assembles the persistence schema for the requery library by registering the entity type
 * descriptors under the model name "default". The model is built once, when the class is first
 * loaded, and is exposed through a single constant for creating data stores.
 */
package com.ixberia.iom_learning_lib.model;

import com.ixberia.iom_learning_lib.model.chat.ChatMessageEntity;
import com.ixberia.iom_learning_lib.model.duel.DuelChallengeEntity;
import com.ixberia.iom_learning_lib.model.duel.DuelRoundEntity;
import com.ixberia.iom_learning_lib.model.resource.URLResourceEntity;
import com.ixberia.iom_learning_lib.model.tracking.LearningCardEventEntity;
import com.ixberia.iom_learning_lib.model.training.AnswerOptionEntity;
import com.ixberia.iom_learning_lib.model.training.FinalExamResultEntity;
import com.ixberia.iom_learning_lib.model.training.LearningCardEntity;
import com.ixberia.iom_learning_lib.model.training.ProgressGroupEntity;
import com.ixberia.iom_learning_lib.model.training.TrainingEntity;
import com.ixberia.iom_learning_lib.model.training.TrainingInfoEntity;
import com.ixberia.iom_learning_lib.model.user.AddressEntity;
import com.ixberia.iom_learning_lib.model.user.CompanyEntity;
import com.ixberia.iom_learning_lib.model.user.UserEntity;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class Models {

    /**
     * The private constructor stops instantiation, because the class only holds the static model.
     */
    private Models() {
    }

    /**
     * Assigned exactly once, in the static block below, so it is ready before any code can read
     * it.
     */
    public static final EntityModel DEFAULT;

    static {
        // Only the types added here belong to the model; an entity class left out of this chain is
        // unknown to any store built from DEFAULT.
        DEFAULT = new EntityModelBuilder("default")
                .addType(AddressEntity.$TYPE)
                .addType(LearningCardEntity.$TYPE)
                .addType(URLResourceEntity.$TYPE)
                .addType(CompanyEntity.$TYPE)
                .addType(ChatMessageEntity.$TYPE)
                .addType(FinalExamResultEntity.$TYPE)
                .addType(PropertyEntity.$TYPE)
                .addType(DuelChallengeEntity.$TYPE)
                .addType(DuelRoundEntity.$TYPE)
                .addType(ProgressGroupEntity.$TYPE)
                .addType(AnswerOptionEntity.$TYPE)
                .addType(LearningCardEventEntity.$TYPE)
                .addType(TrainingInfoEntity.$TYPE)
                .addType(UserEntity.$TYPE)
                .addType(TrainingEntity.$TYPE)
                .build();
    }
}
